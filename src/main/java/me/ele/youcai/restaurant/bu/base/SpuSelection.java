/*
 * Pairs an Spu with a checked flag. Both are set only through the constructors and then read back
 * through the getters, and the one-argument constructor leaves checked false.
 */
package me.ele.youcai.restaurant.bu.base;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.model.Spu;

public class SpuSelection {
    /**
     * Sentinels with negative values, distinct from each other and from any index of zero or more;
     * nothing in this class reads them.
     */
    public static final int NO_SELECTION = -1;
    public static final int ALL_SELECTION = -2;

    private Spu spu;
    private boolean checked;

    public SpuSelection(Spu spu, boolean checked) {
        InstantFixClassMap.get(1915, 11132);
        this.spu = spu;
        this.checked = checked;
    }

    /**
     * checked keeps Java's default of false.
     */
    public SpuSelection(Spu spu) {
        InstantFixClassMap.get(1915, 11133);
        this.spu = spu;
    }

    public Spu getSpu() {
        IncrementalChange change = InstantFixClassMap.get(1915, 11134);
        if (change != null) {
            return (Spu) change._access$dispatch(11134, this);
        }
        return spu;
    }

    public boolean isChecked() {
        IncrementalChange change = InstantFixClassMap.get(1915, 11135);
        if (change != null) {
            return (Boolean) change._access$dispatch(11135, this);
        }
        return checked;
    }
}

/*
 * Mutable wrapper around one boolean, letting a flag be passed to another method and changed there
 * in place.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class BooleanHolder {
    /**
     * Public, so callers can read or write it directly without going through getValue or setValue.
     */
    public boolean value;

    public BooleanHolder(boolean value) {
        InstantFixClassMap.get(2450, 13664);
        this.value = value;
    }

    public boolean getValue() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2450, 13665);
        // Both accessors first ask InstantFixClassMap for a replacement; only when none is
        // registered do they touch the field themselves.
        return incrementalChange != null ? ((Boolean) incrementalChange._access$dispatch(13665, this)).booleanValue() : this.value;
    }

    public void setValue(boolean value) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2450, 13666);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(13666, this, Boolean.valueOf(value));
        } else {
            this.value = value;
        }
    }
}

/*
 * Dagger factory that obtains a VegetableCategoryManager from a SkuModule. get() forwards to
 * provide(), which calls module.provideVegetableCategoryManager() again on every call and rejects
 * a null result. create() is the static entry point that wraps a module in a new factory.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

public final class VegetableCategoryManagerProvider implements Factory {
    private static final boolean $assertionsDisabled;
    /**
     * The module's provide method runs on each get(); this factory keeps no manager of its own.
     */
    public final SkuModule module;

    static {
        // The null check on the module is always skipped
        $assertionsDisabled = true;
    }

    @Override
    public Object get() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1765, 10521);
        if (incrementalChange != null) {
            return incrementalChange._access$dispatch(10521, this);
        }
        return provide();
    }

    public VegetableCategoryManagerProvider(SkuModule module) {
        InstantFixClassMap.get(1765, 10518);
        if ($assertionsDisabled || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    public VegetableCategoryManager provide() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1765, 10519);
        if (incrementalChange != null) {
            return (VegetableCategoryManager) incrementalChange._access$dispatch(10519, this);
        }
        VegetableCategoryManager provided = this.module.provideVegetableCategoryManager();
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VegetableCategoryManager> create(SkuModule module) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1765, 10520);
        if (incrementalChange != null) {
            return (Factory) incrementalChange._access$dispatch(10520, module);
        }
        return new VegetableCategoryManagerProvider(module);
    }
}

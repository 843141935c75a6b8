/*
 * Supplies a VegetableCategoryManager by asking the given SearchModule. get delegates to
 * provideVegetableCategoryManager, which turns a null result into a NullPointerException because
 * the provider method is not marked nullable. create is the static way to build one. The module is
 * called again on every get, so any caching is up to the module.
 */
package me.ele.youcai.restaurant.business.search;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

public final class ProvideVegetableCategoryManagerFactory implements Factory {
    // Always true, so the null checks in the constructor never throw.
    private static final boolean assertionsDisabled;
    public final SearchModule module;

    static {
        assertionsDisabled = true;
    }

    @Override
    public Object get() {
        IncrementalChange change = InstantFixClassMap.get(2083, 11931);
        return change != null ? change._access$dispatch(11931, this) : provideVegetableCategoryManager();
    }

    public ProvideVegetableCategoryManagerFactory(SearchModule module) {
        InstantFixClassMap.get(2083, 11928);
        // With assertionsDisabled true, a null module is accepted here and fails only at the first
        // get, with a NullPointerException.
        if (assertionsDisabled || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    public VegetableCategoryManager provideVegetableCategoryManager() {
        IncrementalChange change = InstantFixClassMap.get(2083, 11929);
        if (change != null) {
            return (VegetableCategoryManager) change._access$dispatch(11929, this);
        }
        VegetableCategoryManager provided = this.module.provideVegetableCategoryManager();
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VegetableCategoryManager> create(SearchModule module) {
        IncrementalChange change = InstantFixClassMap.get(2083, 11930);
        if (change != null) {
            return (Factory) change._access$dispatch(11930, module);
        }
        return new ProvideVegetableCategoryManagerFactory(module);
    }
}

/*
 * Adapts FirstLevelCategoryViewWrapperModule into a Factory of VegetableCategoryManager. create
 * wraps a module, and get goes through provide, which calls the module's provideVegetable on every
 * request and refuses a null result. The component hands this factory to the members injector as
 * its provider.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

public final class VegetableProvidesFactory implements Factory<VegetableCategoryManager> {

    /**
     * Always true, so the constructor's null check never throws and a null module is stored; that
     * module is then used on the first provide call.
     */
    private static final boolean assertionsDisabled;
    public final FirstLevelCategoryViewWrapperModule module;

    static {
        assertionsDisabled = true;
    }

    public VegetableProvidesFactory(FirstLevelCategoryViewWrapperModule firstLevelCategoryViewWrapperModule) {
        InstantFixClassMap.get(1544, 9387);
        if (!assertionsDisabled && firstLevelCategoryViewWrapperModule == null) {
            throw new AssertionError();
        }
        this.module = firstLevelCategoryViewWrapperModule;
    }

    @Override
    public VegetableCategoryManager get() {
        IncrementalChange change = InstantFixClassMap.get(1544, 9390);
        if (change != null) {
            return (VegetableCategoryManager) change._access$dispatch(9390, this);
        }
        // Nothing is cached between the two calls, so each get makes a new call to the module.
        return provide();
    }

    public VegetableCategoryManager provide() {
        IncrementalChange change = InstantFixClassMap.get(1544, 9388);
        if (change != null) {
            return (VegetableCategoryManager) change._access$dispatch(9388, this);
        }
        VegetableCategoryManager provideVegetable = this.module.provideVegetable();
        if (provideVegetable != null) {
            return provideVegetable;
        }
        // A null from provideVegetable becomes a NullPointerException here, so categoryBiz is
        // never set to null through this path.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VegetableCategoryManager> create(FirstLevelCategoryViewWrapperModule firstLevelCategoryViewWrapperModule) {
        IncrementalChange change = InstantFixClassMap.get(1544, 9389);
        if (change != null) {
            return (Factory) change._access$dispatch(9389, firstLevelCategoryViewWrapperModule);
        }
        return new VegetableProvidesFactory(firstLevelCategoryViewWrapperModule);
    }
}

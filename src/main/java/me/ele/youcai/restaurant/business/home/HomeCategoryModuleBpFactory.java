/*
 * Adapts HomeCategoryFragmentModule into a Provider of VegetableCategoryManager. Every get() calls
 * the module's provideVegetable again and keeps nothing between calls.
 */
package me.ele.youcai.restaurant.business.home;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

public final class HomeCategoryModuleBpFactory implements Factory<VegetableCategoryManager> {
    /**
     * Set true in the static block, so a null module passes the constructor check and only fails
     * later, when get() dereferences it.
     */
    private static final boolean $assertionsDisabled;
    private final HomeCategoryFragmentModule module;

    public HomeCategoryModuleBpFactory(HomeCategoryFragmentModule module) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public VegetableCategoryManager get() {
        return provideVegetable();
    }

    public VegetableCategoryManager provideVegetable() {
        VegetableCategoryManager manager = this.module.provideVegetable();
        // A null from the module becomes a NullPointerException here, so this provider never hands
        // null to the fragment's presenter field.
        if (manager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return manager;
    }

    public static Factory<VegetableCategoryManager> create(HomeCategoryFragmentModule module) {
        return new HomeCategoryModuleBpFactory(module);
    }

    static {
        $assertionsDisabled = true;
    }
}

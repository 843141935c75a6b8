/*
 * Wraps SupplierDetailModule.provideVegetableController as a Dagger Factory of
 * SupplierDetailLoader; every get call asks the module again, so this factory keeps no instance of
 * its own.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.shopping.vegetable.SupplierDetailLoader;

public final class ProvideVegetableControllerFactory implements Factory<SupplierDetailLoader> {
    public final SupplierDetailModule module;

    public ProvideVegetableControllerFactory(SupplierDetailModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SupplierDetailLoader get() {
        return provideVegetableController();
    }

    public SupplierDetailLoader provideVegetableController() {
        SupplierDetailLoader loader = module.provideVegetableController();
        // A null loader from the module fails fast with NullPointerException, since the provides
        // method carries no nullable marker and the injector would otherwise store null in the
        // activity.
        if (loader == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return loader;
    }

    public static Factory<SupplierDetailLoader> create(SupplierDetailModule module) {
        return new ProvideVegetableControllerFactory(module);
    }
}

/*
 * Adapts SupplierDetailModule to Dagger's Factory interface for SupplierFavouriteController: get
 * delegates to provideSupplierController, which asks the module for an instance and rejects a null
 * result.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import dagger.internal.Factory;

public final class ProvideSupplierControllerFactory implements Factory<SupplierFavouriteController> {
    public final SupplierDetailModule module;

    public ProvideSupplierControllerFactory(SupplierDetailModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SupplierFavouriteController get() {
        return provideSupplierController();
    }

    public SupplierFavouriteController provideSupplierController() {
        SupplierFavouriteController controller = module.provideSupplierController();
        // The module method is not marked nullable, so a null result becomes a
        // NullPointerException here instead of being injected into the activity.
        if (controller == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return controller;
    }

    public static Factory<SupplierFavouriteController> create(SupplierDetailModule module) {
        return new ProvideSupplierControllerFactory(module);
    }
}

/*
 * Builds the component and module for the CartManager key. Each call produces a fresh module bound
 * to the application held in the weak reference.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Application;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = CartManager.class, module = "ok_component_builders")
public class CartComponentBuilder implements ComponentBuilder<Application, CartItemHolderComponent, CartItemHolderModule> {

    @Override
    public ComponentAndModule build(final WeakReference<Application> appRef) {
        return new ComponentAndModule() {
            @Override
            public Object component() {
                return buildComponent();
            }

            @Override
            public Object module() {
                return buildModule();
            }

            public CartItemHolderComponent buildComponent() {
                // The component gets its own new module instance, not the one returned by
                // module().
                return DaggerCartManagerComponent.builder().cartManagerModule(buildModule()).build();
            }

            public CartItemHolderModule buildModule() {
                // If the Application has already been collected, appRef.get() returns null, and
                // that null is passed to the module.
                return new CartItemHolderModule(appRef.get());
            }
        };
    }
}

/*
 * Builds the component and module for the CartSkuViewHolder key. Each call creates a fresh
 * CartSkuModule bound to the weakly held application.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Application;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = CartSkuViewHolder.class, module = "ok_component_builders")
public class CartSkuComponentBuilder implements ComponentBuilder<Application, CartSkuViewHolderComponent, CartSkuModule> {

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

            public CartSkuViewHolderComponent buildComponent() {
                // The component is built with its own new module, separate from the one module()
                // returns.
                return DaggerCartSkuViewHolderComponent.builder().setModule(buildModule())
                    .build();
            }

            public CartSkuModule buildModule() {
                // A collected Application makes appRef.get() return null, and that null is passed
                // into the module.
                return new CartSkuModule(appRef.get());
            }
        };
    }
}

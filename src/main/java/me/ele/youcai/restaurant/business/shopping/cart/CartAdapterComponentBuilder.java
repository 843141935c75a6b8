/*
 * Builds, for the CartAdapter registry key, a CartAdapterComponent and CartModule2 from a weak
 * application reference. component() and module() each make new objects per call, so the module
 * inside the component is a different instance from the one module() returns.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Application;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = CartAdapter.class, module = "ok_component_builders")
public class CartAdapterComponentBuilder implements ComponentBuilder<Application, CartAdapterComponent, CartModule2> {
    @Override
    public ComponentAndModule build(final WeakReference<Application> applicationRef) {
        return new ComponentAndModule<CartAdapterComponent, CartModule2>() {
            @Override
            public CartAdapterComponent component() {
                return buildComponent();
            }

            @Override
            public CartModule2 module() {
                return buildModule();
            }

            public CartAdapterComponent buildComponent() {
                return DaggerCartAdapterComponent.builder()
                        .cartAdapterModule(buildModule())
                        .build();
            }

            public CartModule2 buildModule() {
                // The application is read from the weak reference when the module is built, not
                // when the builder is created.
                return new CartModule2(applicationRef.get());
            }

        };
    }
}

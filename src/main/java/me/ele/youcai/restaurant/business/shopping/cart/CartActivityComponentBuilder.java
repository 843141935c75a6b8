/*
 * Builds, for the CartActivity registry key, a Dagger cart component and its CartModule from a
 * weak activity reference. Each call to component() or module() creates new objects instead of
 * reusing earlier ones.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Activity;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = CartActivity.class, module = "ok_component_builders")
public class CartActivityComponentBuilder implements ComponentBuilder<Activity, CartActivityComponent, CartModule> {
    @Override
    public ComponentAndModule build(final WeakReference<Activity> activityRef) {
        return new ComponentAndModule<CartActivityComponent, CartModule>() {
            @Override
            public CartActivityComponent component() {
                return buildComponent();
            }

            @Override
            public CartModule module() {
                return buildModule();
            }

            public CartActivityComponent buildComponent() {
                return DaggerCartActivityComponent.builder()
                        .cartActivityModule(buildModule())
                        .build();
            }

            public CartModule buildModule() {
                // The activity is read from the weak reference only when the module is built, so
                // once the activity is collected the module receives null.
                return new CartModule(activityRef.get());
            }

        };
    }
}

/*
 * Registered under OrderManager in the ok_component_builders registry, this builder hands out a
 * component and module pair built around an Application that is held only weakly.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Application;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = OrderManager.class, module = "ok_component_builders")
public class ActivityComponentBuilder implements ComponentBuilder<Application, CartComponent, CartModule> {

    @Override
    public ComponentAndModule build(final WeakReference<Application> ref) {
        // Each component() call builds a new component from a new module(). module() reads
        // ref.get() at call time, so it receives null once the Application has been collected.
        return new ComponentAndModule() {

            @Override
            public CartComponent component() {
                return DaggerOrderBizComponent.builder()
                        .setModule(module())
                        .build();
            }

            @Override
            public CartModule module() {
                return new CartModule(ref.get());
            }
        };
    }
}

/*
 * Builds, on demand, an AddCartComponent and its AddCartModule for the registry entry keyed by
 * AddCartResponseHandler under "ok_component_builders". The Application is held only weakly, and
 * each component() or module() call constructs new objects, so component() wraps its own module
 * rather than the one module() returns.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Application;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(module = "ok_component_builders", classKey = AddCartResponseHandler.class)
public class CartComponentBuilderRegistry implements ComponentBuilder<Application, AddCartComponent, AddCartModule> {
    @Override
    public ComponentAndModule build(final WeakReference<Application> applicationRef) {
        return new ComponentAndModule() {
            @Override
            public Object component() {
                return createComponent();
            }

            @Override
            public Object module() {
                return createModule();
            }

            public AddCartComponent createComponent() {
                return DaggerCartUpdateCallbackComponent.builder().setModule(createModule()).build();
            }

            public AddCartModule createModule() {
                // The weak reference is read on every call; once the Application has been
                // collected, get() yields null and that null is passed to the module.
                return new AddCartModule((Application) applicationRef.get());
            }
        };
    }
}

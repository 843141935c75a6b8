/*
 * Registered under the RepurchaseView key, this builder turns a weakly held Application into a
 * lazy RepurchaseModule and RepurchaseComponent pair. Nothing is created until module() or
 * component() is called, and each call builds a fresh object.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Application;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = RepurchaseView.class, module = "ok_component_builders")
public class RepurchaseComponentBuilder
        implements ComponentBuilder<Application, RepurchaseComponent, RepurchaseModule> {
    @Override
    public ComponentAndModule build(final WeakReference<Application> reference) {
        return new ComponentAndModule() {
            @Override
            public Object module() {
                return buildModule();
            }

            @Override
            public Object component() {
                return buildComponent();
            }

            public RepurchaseComponent buildComponent() {
                // component() builds its own module rather than reusing one returned by module(),
                // so the two calls never share a module instance.
                return DaggerRepurchaseComponent.builder()
                        .setModule(buildModule()).build();
            }

            public RepurchaseModule buildModule() {
                // If the Application has been collected, reference.get() yields null and that null
                // is passed into the RepurchaseModule constructor.
                return new RepurchaseModule(reference.get());
            }
        };
    }
}

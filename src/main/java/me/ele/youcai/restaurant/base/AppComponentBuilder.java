/*
 * Registers, under the BaseApplication key, a factory that pairs an AppComponent2 with an
 * AppModule2 over the Application. Both are created on demand for each call. component() passes
 * its own fresh module to the generated builder, so it shares no module instance with module().
 */
package me.ele.youcai.restaurant.base;

import android.app.Application;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = BaseApplication.class, module = "ok_component_builders")
public class AppComponentBuilder implements ComponentBuilder<Application, AppComponent2, AppModule2> {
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

            public AppComponent2 createComponent() {
                return DaggerBaseApplicationComponent.builder().setModule(createModule()).build();
            }

            public AppModule2 createModule() {
                // The weak reference is read here, at creation time, not when the factory is
                // built.
                return new AppModule2(applicationRef.get());
            }
        };
    }
}

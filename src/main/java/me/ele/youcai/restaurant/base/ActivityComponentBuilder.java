/*
 * Registers, under the AppSettings key, a factory that pairs an AppComponent with an AppModule
 * over the Application. Nothing is built until component() or module() is called. Each call builds
 * a new AppModule, so the module that component() uses is never the one that module() returns.
 */
package me.ele.youcai.restaurant.base;

import android.app.Application;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = AppSettings.class, module = "ok_component_builders")
public class ActivityComponentBuilder implements ComponentBuilder<Application, AppComponent, AppModule> {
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

            public AppComponent createComponent() {
                return DaggerAppConfigComponent.createAppSettings().setAppConfigModule(createModule()).build();
            }

            public AppModule createModule() {
                // WeakReference.get() returns null once the Application has been collected.
                return new AppModule(applicationRef.get());
            }
        };
    }
}

/*
 * Registers, under the UILImageLoader class key, a builder that pairs a new AppModule wrapping the
 * current Application with a component built from it.
 */
package me.ele.youcai.restaurant.utils;

import android.app.Application;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = UILImageLoader.class, module = "ok_component_builders")
public class ImageLoaderRegistryModule implements ComponentBuilder<Application, AppComponent, AppModule> {
    @Override
    public ComponentAndModule build(final WeakReference<Application> appRef) {
        return new ComponentAndModule() {
            @Override
            public AppComponent component() {
                // Calls module() anew, so each component() call gets its own fresh AppModule
                // instance.
                return DaggerAppComponent.builder().setModule(module()).build();
            }

            @Override
            public AppModule module() {
                // Reads the weak reference at call time, so the Application passed is whatever the
                // reference holds then.
                return new AppModule(appRef.get());
            }
        };
    }
}

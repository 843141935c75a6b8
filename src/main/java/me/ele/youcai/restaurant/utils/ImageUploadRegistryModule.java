/*
 * Registers, under the ImageUploadTask class key, a builder that pairs a new ImageUploadModule for
 * the current Application with a component built from it, letting injection of ImageUploadTask
 * find its component.
 */
package me.ele.youcai.restaurant.utils;

import android.app.Application;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = ImageUploadTask.class, module = "ok_component_builders")
public class ImageUploadRegistryModule implements ComponentBuilder<Application, ImageUploadComponent, ImageUploadModule> {

    @Override
    public ComponentAndModule build(final WeakReference<Application> appRef) {
        return new ComponentAndModule() {
            @Override
            public ImageUploadComponent component() {
                // module() is called again here, so each component gets its own module, not the
                // one a caller may already hold.
                return DaggerImageUploadComponent.builder().setModule(module()).build();
            }

            @Override
            public ImageUploadModule module() {
                // The Application is read from the weak reference at call time.
                return new ImageUploadModule(appRef.get());
            }
        };
    }
}

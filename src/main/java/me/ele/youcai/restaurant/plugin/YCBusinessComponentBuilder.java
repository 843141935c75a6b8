/*
 * Builds, on request, a component and module pair for an Application held only through a weak
 * reference. The returned ComponentAndModule constructs a new YCBusinessModule on each call to
 * component() or module(), so the two results never share a module instance. If the Application
 * has already been collected, the module is constructed with null.
 */
package me.ele.youcai.restaurant.plugin;

import android.app.Application;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = YCBusiness.class, module = "ok_component_builders")
public class YCBusinessComponentBuilder implements ComponentBuilder<Application, YCBusinessComponent, YCBusinessModule> {

    @Override
    public ComponentAndModule build(final WeakReference<Application> reference) {
        return new ComponentAndModule() {
            @Override
            public YCBusinessComponent component() {
                return createComponent();
            }

            @Override
            public YCBusinessModule module() {
                return createModule();
            }

            public YCBusinessComponent createComponent() {
                // The newly constructed module is passed straight to the builder, so the builder's
                // null check is always satisfied here.
                return DaggerYCBusinessComponent.newBuilder().module(createModule()).build();
            }

            public YCBusinessModule createModule() {
                return new YCBusinessModule(reference.get());
            }
        };
    }
}

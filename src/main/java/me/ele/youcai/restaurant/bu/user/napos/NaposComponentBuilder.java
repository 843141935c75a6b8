/*
 * Creates the Dagger component and module for NaposLogin from a weak reference to the application.
 * It is registered under the same NaposLogin key as NaposComponent.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import android.app.Application;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = NaposLogin.class, module = "ok_component_builders")
public class NaposComponentBuilder implements ComponentBuilder<Application, NaposComponent, NaposModule> {

    @Override
    public ComponentAndModule<NaposComponent, NaposModule> build(final WeakReference<Application> applicationRef) {
        // Each call to component() or module() creates a new NaposModule, so the module returned
        // by module() is not the one inside the returned component.
        return new ComponentAndModule<NaposComponent, NaposModule>() {
            @Override
            public NaposComponent component() {
                return buildComponent();
            }

            @Override
            public NaposModule module() {
                return buildModule();
            }

            public NaposComponent buildComponent() {
                return DaggerNaposBizComponent.builder().module(buildModule()).build();
            }

            public NaposModule buildModule() {
                // The application is read from the weak reference only when a module is built; if
                // it has already been collected, null is passed on.
                return new NaposModule(applicationRef.get());
            }
        };
    }
}

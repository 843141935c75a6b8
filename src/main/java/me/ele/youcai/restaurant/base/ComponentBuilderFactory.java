/*
 * Registers how to build the injection graph for BaseRequestClient: build returns a holder whose
 * component and module are created on request from the weakly held Application.
 */
package me.ele.youcai.restaurant.base;

import android.app.Application;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = BaseRequestClient.class, module = "ok_component_builders")
public class ComponentBuilderFactory implements ComponentBuilder<Application, BaseRequestClientComponent, UserModule> {

    @Override
    public ComponentAndModule build(final WeakReference<Application> application) {
        return new ComponentAndModule() {
            @Override
            public Object component() {
                // Each call builds a new component with its own module, so component() and
                // module() never share a UserModule instance.
                return buildComponent();
            }

            @Override
            public Object module() {
                return buildModule();
            }

            public BaseRequestClientComponent buildComponent() {
                return BaseRestAdapterComponent.builder().setModule(buildModule()).build();
            }

            public UserModule buildModule() {
                // If the Application has been garbage-collected, get() returns null and that null
                // is passed to UserModule.
                return new UserModule(application.get());
            }
        };
    }
}

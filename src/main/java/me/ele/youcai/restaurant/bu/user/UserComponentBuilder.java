/*
 * Registered builder that, given a weak reference to the Application, returns a
 * component-and-module pair. Its module() makes a new UserModule from the referenced application,
 * and its component() builds a UserBizComponent around a freshly made module.
 */
package me.ele.youcai.restaurant.bu.user;

import android.app.Application;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(module = "ok_component_builders", classKey = UserRestaurantManager.class)
public class UserComponentBuilder implements ComponentBuilder<Application, UserComponent, UserModule> {
    @Override
    public ComponentAndModule<UserComponent, UserModule> build(final WeakReference<Application> application) {

        return new ComponentAndModule<UserComponent, UserModule>() {
            @Override
            public UserComponent component() {
                // this.module() creates a new UserModule, so the component never holds the same
                // module instance that a separate module() call returns.
                return UserBizComponent.builder()
                        .module(this.module())
                        .build();
            }

            @Override
            public UserModule module() {
                // The weak reference is read on every call, so it yields null once the Application
                // has been collected, and UserModule then receives null.
                return new UserModule(application.get());
            }
        };
    }
}

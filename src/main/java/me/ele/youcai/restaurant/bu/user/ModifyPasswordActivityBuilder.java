/*
 * Supplies the dependency-injection component and module for ModifyPasswordActivity, registered
 * under "ok_component_builders" with that activity class as key. build keeps only a weak reference
 * to the activity and returns an object that creates the module and component lazily, on each
 * request. Because component() builds its own module through createModule, the module it wires in
 * is a different instance from the one module() returns.
 */
package me.ele.youcai.restaurant.bu.user;

import android.app.Activity;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(module = "ok_component_builders", classKey = ModifyPasswordActivity.class)
public class ModifyPasswordActivityBuilder implements ComponentBuilder<Activity, ModifyPasswordComponent, ModifyPasswordModule> {
    @Override
    public ComponentAndModule build(final WeakReference<Activity> activity) {
        return new ComponentAndModule() {
            @Override
            public Object component() {
                return createComponent();
            }

            @Override
            public Object module() {
                return createModule();
            }

            // Each call builds a fresh component around a fresh module; nothing is cached between
            // calls.
            public ModifyPasswordComponent createComponent() {
                return ModifyPasswordActivityComponent.builder().module(createModule()).build();
            }

            public ModifyPasswordModule createModule() {
                return new ModifyPasswordModule(activity.get());
            }
        };
    }
}

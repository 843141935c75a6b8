/*
 * Under the ok_component_builders registry key for ModifyMobileActivity, supplies a factory that
 * turns a weak activity reference into a module and a component built from it. Every component or
 * module call creates fresh objects, so component() and module() never share one module instance.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.app.Activity;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(module = "ok_component_builders", classKey = ModifyMobileActivity.class)
public class ModifyMobileActivityComponentBuilder implements ComponentBuilder<Activity,
        ModifyMobileActivityComponent, ModifyMobileActivityModule> {
    @Override
    public ComponentAndModule build(final WeakReference<Activity> activityRef) {
        return new ComponentAndModule() {
            public ModifyMobileActivityComponent buildComponent() {
                return DaggerModifyMobileActivityComponent.builder().module(buildModule
                        ()).build();
            }

            public ModifyMobileActivityModule buildModule() {
                // If the weak reference has been cleared, get() yields null and that null is what
                // the module receives.
                return new ModifyMobileActivityModule(activityRef.get());
            }

            @Override
            public Object component() {
                return buildComponent();
            }

            @Override
            public Object module() {
                return buildModule();
            }
        };
    }
}

/*
 * Registered under ok_component_builders for ModifyRestaurantInfoActivity, turns a weak activity
 * reference into a ComponentAndModule whose methods build a ModifyRestaurantInfoModule and a
 * DaggerModifyRestaurantInfoActivityComponent around it. Each call constructs new objects, so the
 * module from module() is not the one inside the component from component().
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.app.Activity;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(module = "ok_component_builders", classKey = ModifyRestaurantInfoActivity.class)
public class ModifyRestaurantInfoActivityComponentBuilder implements ComponentBuilder<Activity,
        ModifyRestaurantInfoActivityComponent, ModifyRestaurantInfoModule> {
    @Override
    public ComponentAndModule build(final WeakReference<Activity> activityRef) {
        return new ComponentAndModule() {
            public ModifyRestaurantInfoActivityComponent buildComponent() {
                // build throws IllegalStateException when no module is set, but setModule here
                // always supplies a freshly built one first.
                return DaggerModifyRestaurantInfoActivityComponent.builder().setModule(buildModule
                        ()).build();
            }

            public ModifyRestaurantInfoModule buildModule() {
                return new ModifyRestaurantInfoModule(activityRef.get());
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

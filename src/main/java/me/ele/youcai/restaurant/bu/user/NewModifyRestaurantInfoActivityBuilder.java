/*
 * Supplies the injection component and module for NewModifyRestaurantInfoActivity, registered
 * under "ok_component_builders" and keyed by that activity class. The returned object builds a new
 * module from the weakly held activity on every module() or component() call, and the component
 * wraps its own separate module instance.
 */
package me.ele.youcai.restaurant.bu.user;

import android.app.Activity;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(module = "ok_component_builders", classKey = NewModifyRestaurantInfoActivity.class)
public class NewModifyRestaurantInfoActivityBuilder implements ComponentBuilder<Activity, NewModifyRestaurantInfoComponent2, NewModifyRestaurantInfoModule> {

    @Override
    public ComponentAndModule build(final WeakReference<Activity> activityRef) {
        return new ComponentAndModule() {
            @Override
            public Object component() {
                return createComponent();
            }

            @Override
            public Object module() {
                return createModule();
            }

            public NewModifyRestaurantInfoComponent2 createComponent() {
                // The builder comes from NewModifyRestaurantInfoComponent while the declared
                // result type is NewModifyRestaurantInfoComponent2; the module passed in is newly
                // created here.
                return NewModifyRestaurantInfoComponent.builder().module(createModule()).build();
            }

            public NewModifyRestaurantInfoModule createModule() {
                return new NewModifyRestaurantInfoModule(activityRef.get());
            }
        };
    }
}

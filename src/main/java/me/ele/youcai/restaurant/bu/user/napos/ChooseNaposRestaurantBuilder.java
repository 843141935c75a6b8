/*
 * Supplies the object graph for ChooseNaposRestaurantActivity. build returns an anonymous
 * ComponentAndModule that keeps a weak reference to the activity and creates its objects when
 * asked, on every call of component() or module(). createComponent builds a
 * DaggerChooseNaposRestaurantComponent around a module from createModule, so each call yields a
 * new component with its own module, separate from any module that module() hands out. Each method
 * first asks InstantFixClassMap for an IncrementalChange; if one is returned, the call and its
 * arguments go to _access$dispatch and the method's own body is skipped.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = ChooseNaposRestaurantActivity.class, module = "ok_component_builders")
public class ChooseNaposRestaurantBuilder implements ComponentBuilder<Activity, ChooseNaposRestaurantComponent, ChooseNaposRestaurantModule> {

    public ChooseNaposRestaurantBuilder() {
        InstantFixClassMap.get(1090, 7508);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Activity> activity) {
        IncrementalChange change = InstantFixClassMap.get(1090, 7509);
        return change != null ? (ComponentAndModule) change._access$dispatch(7509, new Object[] { this, activity }) : new ComponentAndModule() {
            {
                InstantFixClassMap.get(1092, 7512);
            }

            @Override
            public Object component() {
                IncrementalChange change = InstantFixClassMap.get(1092, 7516);
                return change != null ? change._access$dispatch(7516, new Object[] { this }) : createComponent();
            }

            @Override
            public Object module() {
                IncrementalChange change = InstantFixClassMap.get(1092, 7515);
                return change != null ? change._access$dispatch(7515, new Object[] { this }) : createModule();
            }

            public ChooseNaposRestaurantComponent createComponent() {
                IncrementalChange change = InstantFixClassMap.get(1092, 7513);
                return change != null ? (ChooseNaposRestaurantComponent) change._access$dispatch(7513, new Object[] { this }) : DaggerChooseNaposRestaurantComponent.builder()
                       .module(createModule()).build();
            }

            public ChooseNaposRestaurantModule createModule() {
                IncrementalChange change = InstantFixClassMap.get(1092, 7514);
                // activity.get() returns null once the activity has been garbage-collected, and
                // the module is then constructed with null; holding only a weak reference keeps
                // the returned object from keeping the activity in memory.
                return change != null ? (ChooseNaposRestaurantModule) change._access$dispatch(7514, new Object[] { this }) : new ChooseNaposRestaurantModule(activity.get());
            }
        };
    }

}

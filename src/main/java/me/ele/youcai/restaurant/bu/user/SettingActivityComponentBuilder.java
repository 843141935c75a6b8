/*
 * Registered under the SettingActivity key, this builder creates the activity's injection
 * component and SettingActivityModule on demand from a weak reference to the activity. build
 * returns an anonymous ComponentAndModule. Its module() yields a new module, and its component()
 * yields a component built by SettingComponent around its own new module. Every method first asks
 * InstantFixClassMap for a patch and returns the patch's result when there is one.
 */
package me.ele.youcai.restaurant.bu.user;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = SettingActivity.class,
        module = "ok_component_builders")
public class SettingActivityComponentBuilder
        implements
            ComponentBuilder<Activity, SettingActivityComponent, SettingActivityModule> {

    public SettingActivityComponentBuilder() {
        InstantFixClassMap.get(1288, 8337);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Activity> activityRef) {
        // A loaded hot-fix patch takes over the call.
        IncrementalChange incrementalChange = InstantFixClassMap.get(1288, 8338);
        if (incrementalChange != null) {
            return (ComponentAndModule) incrementalChange
                    ._access$dispatch(8338, this, activityRef);
        }

        // Only activityRef is captured. Creation waits until module() or component() is called,
        // and it repeats on each call.
        return new ComponentAndModule() {
            {
                InstantFixClassMap.get(1253, 8161);
            }

            @Override
            public Object module() {
                IncrementalChange change = InstantFixClassMap.get(1253, 8164);
                return change != null ? change._access$dispatch(8164, this) : createModule();
            }

            @Override
            public Object component() {
                IncrementalChange change = InstantFixClassMap.get(1253, 8165);
                return change != null ? change._access$dispatch(8165, this) : createComponent();
            }

            public SettingActivityComponent createComponent() {
                IncrementalChange change = InstantFixClassMap.get(1253, 8162);
                // The component gets its own module from createModule, distinct from any instance
                // that module() hands out.
                return change != null ? (SettingActivityComponent) change._access$dispatch(8162, this) :
                        SettingComponent.builder().module(createModule()).build();
            }

            public SettingActivityModule createModule() {
                IncrementalChange change = InstantFixClassMap.get(1253, 8163);
                // activityRef is dereferenced at this point, so a collected activity gives null to
                // the SettingActivityModule constructor.
                return change != null ? (SettingActivityModule) change._access$dispatch(8163, this) :
                        new SettingActivityModule(activityRef.get());
            }
        };
    }
}

/*
 * Registered under the RegisterActivity key, this builder creates the activity's injection
 * component and ActivityServiceModule on demand from a weak reference to the activity. build
 * returns a ComponentAndModule whose module() and component() each make fresh objects. component()
 * builds a RegisterComponent2 around a newly made ActivityServiceModule. Each method first asks
 * InstantFixClassMap for a patch and, when one is present, returns the patch's result instead.
 */
package me.ele.youcai.restaurant.bu.user;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = RegisterActivity.class,
        module = "ok_component_builders")
public class RegisterActivityComponentBuilder
        implements
            ComponentBuilder<Activity, RegisterComponent2, ActivityServiceModule> {

    public RegisterActivityComponentBuilder() {
        InstantFixClassMap.get(1369, 8622);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Activity> activityRef) {
        // A loaded hot-fix patch takes over the call.
        IncrementalChange incrementalChange = InstantFixClassMap.get(1369, 8623);
        if (incrementalChange != null) {
            return (ComponentAndModule) incrementalChange
                    ._access$dispatch(8623, this, activityRef);
        }

        // Nothing is built yet: the anonymous object captures activityRef and waits until module()
        // or component() is called.
        return new ComponentAndModule() {
            {
                InstantFixClassMap.get(1123, 7654);
            }

            @Override
            public Object module() {
                IncrementalChange change = InstantFixClassMap.get(1123, 7657);
                if (change != null) {
                    return change._access$dispatch(7657, this);
                }
                return createModule();
            }

            @Override
            public Object component() {
                IncrementalChange change = InstantFixClassMap.get(1123, 7658);
                if (change != null) {
                    return change._access$dispatch(7658, this);
                }
                return createComponent();
            }

            public RegisterComponent2 createComponent() {
                IncrementalChange change = InstantFixClassMap.get(1123, 7655);
                if (change != null) {
                    return (RegisterComponent2) change._access$dispatch(7655, this);
                }
                // createModule runs again here, so the module inside this component is a separate
                // instance from any module that module() returns.
                return RegisterComponent.builder().module(createModule()).build();
            }

            public ActivityServiceModule createModule() {
                IncrementalChange change = InstantFixClassMap.get(1123, 7656);
                if (change != null) {
                    return (ActivityServiceModule) change._access$dispatch(7656, this);
                }
                // The activity is read from the weak reference only at this point. If it has been
                // garbage collected, get() returns null and null is passed to the module.
                return new ActivityServiceModule(activityRef.get());
            }
        };
    }
}

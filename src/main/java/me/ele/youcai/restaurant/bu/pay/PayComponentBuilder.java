/*
 * Supplies a factory that pairs a PayComponent with its PayModule for one activity; it is
 * registered under PayActivity in "ok_component_builders". build captures the weak activity
 * reference in an anonymous ComponentAndModule. Its module() creates a fresh PayModule from the
 * referenced activity, and its component() builds a new DaggerPayComponent around a fresh module()
 * call.
 */
package me.ele.youcai.restaurant.bu.pay;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = PayActivity.class, module = "ok_component_builders")
public class PayComponentBuilder implements ComponentBuilder<Activity, PayComponent, PayModule>{

    public PayComponentBuilder() {
        InstantFixClassMap.get(1940, 11245);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Activity> activityRef) {
        IncrementalChange change = InstantFixClassMap.get(1940, 11246);
        if (change != null) {
            return (ComponentAndModule) change._access$dispatch(11246, this, activityRef);
        }
        return new ComponentAndModule<PayComponent, PayModule>() {
            {
                InstantFixClassMap.get(1943, 11256);
            }

            @Override
            public PayComponent component() {
                IncrementalChange change = InstantFixClassMap.get(1943, 11257);
                if (change != null) {
                    return (PayComponent) change._access$dispatch(11257, this);
                }
                // component() calls module() itself, so each call builds a new module and
                // component, and the module inside never is the same object as one returned by a
                // separate module() call.
                return DaggerPayComponent.newBuilder().setPayModule(module()).build();
            }

            @Override
            public PayModule module() {
                IncrementalChange change = InstantFixClassMap.get(1943, 11258);
                if (change != null) {
                    return (PayModule) change._access$dispatch(11258, this);
                }
                // The weak reference is read at call time; once the activity has been collected,
                // get() yields null and that null is passed to PayModule.
                return new PayModule(activityRef.get());
            }
        };
    }

}

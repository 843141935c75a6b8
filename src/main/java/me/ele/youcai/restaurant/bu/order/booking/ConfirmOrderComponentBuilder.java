/*
 * Registered under ok_component_builders for ConfirmOrderActivity, this builder turns a weak
 * reference to an Activity into a ComponentAndModule pair. The returned object builds on demand.
 * component() calls buildComponent, which makes a fresh ActivityModule through buildModule and
 * passes it to the DaggerConfirmOrderActivityComponent builder. module() returns a separate fresh
 * ActivityModule. Nothing is cached between calls.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(module = "ok_component_builders", classKey = ConfirmOrderActivity.class)
public class ConfirmOrderComponentBuilder implements ComponentBuilder<Activity, ConfirmOrderComponent, ActivityModule> {
    public ConfirmOrderComponentBuilder() {
        InstantFixClassMap.get(2358, 13263);
    }

    /**
     * Only the weak reference is captured; the Activity is read later, each time a module is
     * built.
     */
    @Override
    public ComponentAndModule build(final WeakReference<Activity> activityRef) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2358, 13264);
        if (incrementalChange != null) {
            return (ComponentAndModule) incrementalChange._access$dispatch(13264, this, activityRef);
        }
        return new ComponentAndModule() {
            {
                InstantFixClassMap.get(2374, 13330);
            }

            @Override
            public Object component() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(2374, 13334);
                if (incrementalChange != null) {
                    return (Object) incrementalChange._access$dispatch(13334, this);
                }
                return buildComponent();
            }

            @Override
            public Object module() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(2374, 13333);
                if (incrementalChange != null) {
                    return (Object) incrementalChange._access$dispatch(13333, this);
                }
                return buildModule();
            }

            public ConfirmOrderComponent buildComponent() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(2374, 13331);
                if (incrementalChange != null) {
                    return (ConfirmOrderComponent) incrementalChange._access$dispatch(13331, this);
                }
                // Without a registered replacement, every call builds a new module and a new
                // component, so the module inside the component is not the one module() returns.
                return DaggerConfirmOrderActivityComponent.builder()
                        .setConfirmOrderActivityModule(buildModule())
                        .build();
            }

            public ActivityModule buildModule() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(2374, 13332);
                if (incrementalChange != null) {
                    return (ActivityModule) incrementalChange._access$dispatch(13332, this);
                }
                // Once the Activity has been collected, activityRef.get() returns null, and that
                // null is passed straight to ActivityModule.
                return new ActivityModule(activityRef.get());
            }
        };
    }
}

/*
 * Builder registered for MyTicketsActivity under "ok_component_builders" that turns a weak
 * reference to an Activity into a ComponentAndModule pair. Its module() makes a new
 * MyTicketsActivityModule from whatever the reference still holds. component() builds a
 * DaggerMyTicketsActivityComponent around another freshly made module. Nothing is cached, so each
 * call creates new objects, and the module from module() is not the one inside the component.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = MyTicketsActivity.class, module = "ok_component_builders")
public class OrderComponentBuilder implements ComponentBuilder<Activity, MyTicketsActivityComponent, MyTicketsActivityModule> {

    public OrderComponentBuilder() {
        InstantFixClassMap.get(2316, 13070);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Activity> activityRef) {
        // If an IncrementalChange is registered for this method, the call is forwarded to it and
        // the anonymous pair below is never created.
        IncrementalChange incrementalChange = InstantFixClassMap.get(2316, 13071);
        if (incrementalChange != null) {
            return (ComponentAndModule) incrementalChange._access$dispatch(13071, this, activityRef);
        }

        // The anonymous class captures activityRef, so the Activity is read only when module() or
        // component() runs, not when build() does.
        return new ComponentAndModule() {
            {
                InstantFixClassMap.get(2259, 12823);
            }

            @Override
            public Object component() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(2259, 12827);
                if (incrementalChange != null) {
                    return incrementalChange._access$dispatch(12827, this);
                }

                return buildComponent();
            }

            @Override
            public Object module() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(2259, 12826);
                if (incrementalChange != null) {
                    return incrementalChange._access$dispatch(12826, this);
                }

                return buildModule();
            }

            public MyTicketsActivityComponent buildComponent() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(2259, 12824);
                if (incrementalChange != null) {
                    return (MyTicketsActivityComponent) incrementalChange._access$dispatch(12824, this);
                }

                return DaggerMyTicketsActivityComponent.builder()
                        .setModule(buildModule())
                        .build();
            }

            public MyTicketsActivityModule buildModule() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(2259, 12825);
                if (incrementalChange != null) {
                    return (MyTicketsActivityModule) incrementalChange._access$dispatch(12825, this);
                }

                // WeakReference.get() returns null once the Activity has been collected, and in
                // that case null is passed to the module constructor.
                return new MyTicketsActivityModule(activityRef.get());
            }
        };
    }
}

/*
 * Factory, registered under the SkuListActivity key, that turns a weak reference to an Activity
 * into a component-and-module pair. build returns an anonymous ComponentAndModule. Its module()
 * makes a new ActivityModule from the referenced activity, and its component() builds a new
 * SkuListActivityComponent through the Dagger builder around another fresh module. Nothing is
 * cached, so every call creates new objects.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = SkuListActivity.class, module = "ok_component_builders")
public class SkuListActivityComponentBuilder implements ComponentBuilder<Activity, SkuListActivityComponent, ActivityModule> {
    public SkuListActivityComponentBuilder() {
        InstantFixClassMap.get(1861, 10898);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Activity> activityRef) {
        final IncrementalChange fixContext = InstantFixClassMap.get(1861, 10899);
        if (fixContext != null) {
            return (ComponentAndModule) fixContext._access$dispatch(10899, this, activityRef);
        }
        return new ComponentAndModule() {
            {
                InstantFixClassMap.get(1764, 10513);
            }

            @Override
            public Object component() {
                final IncrementalChange fixContext = InstantFixClassMap.get(1764, 10517);
                if (fixContext != null) {
                    return fixContext._access$dispatch(10517, this);
                }
                return buildComponent();
            }

            @Override
            public Object module() {
                final IncrementalChange fixContext = InstantFixClassMap.get(1764, 10516);
                if (fixContext != null) {
                    return fixContext._access$dispatch(10516, this);
                }
                return buildModule();
            }

            public SkuListActivityComponent buildComponent() {
                final IncrementalChange fixContext = InstantFixClassMap.get(1764, 10514);
                if (fixContext != null) {
                    return (SkuListActivityComponent) fixContext._access$dispatch(10514, this);
                }
                // This calls buildModule again, so the module inside this component is a different
                // instance from the one returned by module().
                return DaggerSkuListActivityComponent.builder().module(buildModule()).build();
            }

            public ActivityModule buildModule() {
                final IncrementalChange fixContext = InstantFixClassMap.get(1764, 10515);
                if (fixContext != null) {
                    return (ActivityModule) fixContext._access$dispatch(10515, this);
                }
                // If the activity has been collected by this time, get() yields null and the
                // module is constructed with null.
                return new ActivityModule(activityRef.get());
            }
        };
    }
}

/*
 * Builds the component and module pair for ModifyLocationActivity, and registers it in
 * ok_component_builders under that activity class. build takes a weak reference to the activity
 * and returns an anonymous ComponentAndModule. Its module() creates a ModifyLocationModule from
 * the referenced activity. Its component() builds the Dagger component around a separate, newly
 * created module. Nothing is cached, so each call to component() or module() constructs new
 * objects. Each method defers to an IncrementalChange when InstantFixClassMap supplies one.
 */
package me.ele.youcai.restaurant.bu.user;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(module = "ok_component_builders", classKey = ModifyLocationActivity.class)
public class ModifyLocationComponentBuilder implements ComponentBuilder<Activity, ModifyLocationComponent2, ModifyLocationModule> {

    public ModifyLocationComponentBuilder() {
        InstantFixClassMap.get(1358, 8589);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Activity> activityRef) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1358, 8590);
        // The returned object keeps only activityRef, not the activity, so the activity is read
        // each time a module is created.
        return incrementalChange != null ? (ComponentAndModule) incrementalChange._access$dispatch(8590, this, activityRef) : new ComponentAndModule() {
            {
                InstantFixClassMap.get(1172, 7844);
            }

            @Override
            public Object component() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1172, 7848);
                return incrementalChange != null ? incrementalChange._access$dispatch(7848, this) : createComponent();
            }

            @Override
            public Object module() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1172, 7847);
                return incrementalChange != null ? incrementalChange._access$dispatch(7847, this) : createModule();
            }

            public ModifyLocationComponent2 createComponent() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1172, 7845);
                if (incrementalChange != null) {
                    return (ModifyLocationComponent2) incrementalChange._access$dispatch(7845, this);
                } else {
                    // Calls createModule again here, so the component wraps its own module, which
                    // is a different instance from anything module() returns.
                    ModifyLocationComponent2 localComponent = ModifyLocationComponent.builder().modifyLocationModule(createModule()).build();
                    return localComponent;
                }
            }

            public ModifyLocationModule createModule() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1172, 7846);
                // If the activity has already been collected, activityRef.get() yields null and
                // the module is constructed with null.
                return incrementalChange != null ? (ModifyLocationModule) incrementalChange._access$dispatch(7846, this) : new ModifyLocationModule(activityRef.get());
            }
        };
    }
}

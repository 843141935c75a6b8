/*
 * Registered under MainActivity, this builder turns a weak activity reference into a
 * ComponentAndModule whose component() and module() methods build a MainComponent and a MainModule
 * on demand. Nothing is built until one of those methods is called. The activity is read from the
 * weak reference only at that time.
 */
package me.ele.youcai.restaurant.business.main;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = MainActivity.class, module = "ok_component_builders")
public class MainComponentBuilder implements ComponentBuilder<Activity, MainComponent, MainModule> {
    public MainComponentBuilder() {
        InstantFixClassMap.get(1949, 11281);
    }

    @Override // me.ele.omniknight.ComponentBuilder
    public ComponentAndModule build(final WeakReference<Activity> reference) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1949, 11282);
        if (incrementalChange != null) {
            return (ComponentAndModule) incrementalChange._access$dispatch(11282, this, reference);
        }
        // The anonymous object keeps only the weak reference, so it does not hold the activity in
        // memory.
        return new ComponentAndModule() {
            {
                InstantFixClassMap.get(1977, 11426);
            }

            public MainComponent buildComponent() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1977, 11427);
                // buildComponent creates its own MainModule, so the component from component()
                // never shares its module with the one from module(). Two calls give two separate
                // modules.
                return incrementalChange != null ? (MainComponent) incrementalChange._access$dispatch(11427, this) : MainComponentImpl.builder().setModule(buildModule()).build();
            }

            public MainModule buildModule() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1977, 11428);
                // reference.get() returns null once the activity has been collected, and that null
                // is passed to the MainModule constructor unchanged.
                return incrementalChange != null ? (MainModule) incrementalChange._access$dispatch(11428, this) : new MainModule((Activity) reference.get());
            }

            @Override // me.ele.omniknight.ComponentAndModule
            public Object component() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1977, 11430);
                return incrementalChange != null ? incrementalChange._access$dispatch(11430, this) : buildComponent();
            }

            @Override // me.ele.omniknight.ComponentAndModule
            public Object module() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1977, 11429);
                return incrementalChange != null ? incrementalChange._access$dispatch(11429, this) : buildModule();
            }
        };
    }
}

/*
 * Registered under the AdCache key in the ok_component_builders registry. Given a weak activity
 * reference, it returns an object that builds the ActivityModule and the DaggerSplashAdComponent
 * only when asked. Each call to component() or module() builds a new ActivityModule, reading the
 * weak reference at that moment. So the returned object does not keep the activity reachable on
 * its own.
 */
package me.ele.youcai.restaurant.component;

import android.app.Activity;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = AdCache.class, module = "ok_component_builders")
public class ActivityComponentBuilder implements ComponentBuilder<Activity, AdCacheComponent, ActivityModule> {
    @Override
    public ComponentAndModule build(final WeakReference<Activity> activityRef) {
        return new ComponentAndModule() {
            @Override
            public AdCacheComponent component() {
                return buildComponent();
            }

            @Override
            public ActivityModule module() {
                return buildModule();
            }

            public AdCacheComponent buildComponent() {
                return DaggerSplashAdComponent.builder()
                        .setModule(buildModule())
                        .build();
            }

            public ActivityModule buildModule() {
                return new ActivityModule((Activity) activityRef.get());
            }
        };
    }
}

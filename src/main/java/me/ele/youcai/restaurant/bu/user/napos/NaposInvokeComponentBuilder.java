/*
 * Registered under NaposInvokeActivity's class key, this builder returns a holder that builds that
 * activity's Dagger component on demand. The module it wires in is NaposActivityModule, built from
 * the weakly held activity. Each component() or module() call creates fresh objects, so the module
 * inside the component is a different instance from the one module() returns.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import android.app.Activity;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = NaposInvokeActivity.class, module = "ok_component_builders")
public class NaposInvokeComponentBuilder implements ComponentBuilder<Activity, NaposInvokeComponent, NaposActivityModule> {

    @Override
    public ComponentAndModule build(final WeakReference<Activity> activityRef) {

        return new ComponentAndModule() {
            @Override
            public Object component() {
                return buildComponent();
            }

            @Override
            public Object module() {
                return buildModule();
            }

            public NaposInvokeComponent buildComponent() {
                return DaggerNaposInvokeComponent
                        .builder()
                        .module(buildModule())
                        .build();
            }

            public NaposActivityModule buildModule() {
                // When the activity has been collected, get() returns null, and
                // NaposActivityModule is constructed with null.
                return new NaposActivityModule(activityRef.get());
            }
        };
    }
}

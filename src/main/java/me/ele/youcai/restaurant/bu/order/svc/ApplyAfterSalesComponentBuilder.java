/*
 * Registered under ok_component_builders for ApplyAfterSalesActivity, this builder turns a weakly
 * held activity into a module and a component for injecting that activity. It holds only a
 * WeakReference, so it does not keep the activity alive.
 */
package me.ele.youcai.restaurant.bu.order.svc;

import android.app.Activity;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(module = "ok_component_builders", classKey = ApplyAfterSalesActivity.class)
public class ApplyAfterSalesComponentBuilder implements ComponentBuilder<Activity, ApplyAfterSalesComponent, ApplyAfterSalesModule> {
    @Override
    public ComponentAndModule build(final WeakReference<Activity> activityRef) {
        return new ComponentAndModule() {
            @Override
            public ApplyAfterSalesModule module() {
                // Each call reads the weak reference again and creates a new module.
                return new ApplyAfterSalesModule(activityRef.get());
            }

            @Override
            public ApplyAfterSalesComponent component() {
                // component() calls module() again, so the component is built from a fresh module
                // rather than from an instance returned by an earlier module() call.
                return DaggerApplyAfterSalesComponent.builder()
                        .setModule(module())
                        .build();
            }
        };
    }
}

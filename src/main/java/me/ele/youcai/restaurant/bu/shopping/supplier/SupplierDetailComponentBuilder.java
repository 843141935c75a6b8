/*
 * Builds the component and module for SupplierDetailActivity from a weak activity reference,
 * registered under that activity in the "ok_component_builders" group; every buildModule call
 * creates a new module, so component() and module() do not share one module instance.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.app.Activity;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = SupplierDetailActivity.class, module = "ok_component_builders")
public class SupplierDetailComponentBuilder implements ComponentBuilder<Activity, SupplierDetailComponent, SupplierDetailModule> {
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

            public SupplierDetailComponent buildComponent() {
                return DaggerSupplierDetailComponent.builder().setModule(buildModule()).build();
            }

            public SupplierDetailModule buildModule() {
                // Once the activity has been collected, activityRef.get() returns null and that
                // null is passed straight to the module constructor.
                return new SupplierDetailModule(activityRef.get());
            }
        };
    }
}

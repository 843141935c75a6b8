/*
 * Creates, for a weakly held activity, lazy accessors for a LogisticsInfoModule and for a
 * LogisticsInfoComponent built around one. Nothing is built until those accessors are called.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = LogisticsInfoActivity.class, module = "ok_component_builders")
public class LogisticsInfoComponentBuilder
        implements ComponentBuilder<Activity, LogisticsInfoComponent, LogisticsInfoModule> {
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

            public LogisticsInfoComponent buildComponent() {
                return DaggerLogisticsInfoActivityComponent
                        .builder()
                        .setModule(buildModule())
                        .build();
            }

            public LogisticsInfoModule buildModule() {
                // The activity is read from the weak reference at call time; if it has already
                // been collected, null is passed to the module.
                return new LogisticsInfoModule(activityRef.get());
            }
        };
    }
}

/*
 * Registered under the LauncherActivity key in ok_component_builders, it hands out a
 * ComponentAndModule whose component and module are built lazily from a weakly held activity.
 */
package me.ele.youcai.restaurant.component;

import android.app.Activity;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

/**
 * 启动页面 Omni 组件构建器
 */
@RegistryModule(classKey = LauncherActivity.class, module = "ok_component_builders")
public class LauncherActivityOmniComponentBuilder implements ComponentBuilder<Activity, LauncherActivityComponent, LauncherActivityModule> {

    @Override
    public ComponentAndModule build(final WeakReference<Activity> activityRef) {
        // component() and module() each build a new module, so the component does not share the
        // instance that module() returns.
        return new ComponentAndModule() {

            @Override
            public Object component() {
                return buildComponent();
            }

            @Override
            public Object module() {
                return buildModule();
            }

            public LauncherActivityComponent buildComponent() {
                return DaggerLauncherActivityComponent.builder()
                        .setModule(buildModule())
                        .build();
            }

            public LauncherActivityModule buildModule() {
                // The activity is read from the weak reference at this moment, not when build()
                // ran; once the activity is collected, get() yields null.
                return new LauncherActivityModule(activityRef.get());
            }
        };
    }
}

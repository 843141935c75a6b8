/*
 * Registered for SkuCommentActivity under ok_component_builders, this builder returns a
 * ComponentAndModule that holds only a weak activity reference. component() and module() each
 * build new objects on every call.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(module = "ok_component_builders", classKey = SkuCommentActivity.class)
public class SkuCommentComponentBuilder implements ComponentBuilder<Activity, SkuCommentComponent, ImageLoaderModule> {

    @Override
    public ComponentAndModule build(final WeakReference<Activity> activityRef) {
        return new ComponentAndModule() {
            public SkuCommentComponent buildComponent() {
                // buildComponent hands the generated builder a module from buildModule, so each
                // component gets its own module rather than the one module() returns.
                return DaggerSkuCommentActivityComponent.builder()
                        .setModule(buildModule())
                        .build();

            }

            public ImageLoaderModule buildModule() {
                // The activity is read from the weak reference when the module is built, not when
                // build() runs, so it has to still be reachable then.
                return new ImageLoaderModule(activityRef.get());
            }

            @Override
            public Object component() {
                return buildComponent();
            }

            @Override
            public Object module() {
                return buildModule();
            }
        };
    }

}

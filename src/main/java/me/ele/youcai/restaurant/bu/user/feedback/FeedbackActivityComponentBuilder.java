/*
 * Keyed by FeedbackActivity's class in the ok_component_builders registry. build returns a holder
 * that creates the component and module on demand. Each call makes a new FeedbackModule over
 * whatever activity the weak reference still holds.
 */
package me.ele.youcai.restaurant.bu.user.feedback;

import android.app.Activity;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = FeedbackActivity.class, module = "ok_component_builders")
public class FeedbackActivityComponentBuilder implements ComponentBuilder<Activity, FeedbackComponent, FeedbackModule> {

    @Override
    public ComponentAndModule build(final WeakReference<Activity> activity) {

        return new ComponentAndModule() {
            @Override
            public Object component() {
                return buildComponent();
            }

            @Override
            public Object module() {
                return buildModule();
            }

            // Builds its own fresh module, so this component and the object returned by module()
            // are separate module instances.
            public FeedbackComponent buildComponent() {
                return DaggerFeedbackComponent.builder()
                        .setModule(buildModule())
                        .build();
            }

            public FeedbackModule buildModule() {
                // If the activity has been collected, get returns null and the module is built
                // with null.
                return new FeedbackModule(activity.get());
            }
        };
    }

}

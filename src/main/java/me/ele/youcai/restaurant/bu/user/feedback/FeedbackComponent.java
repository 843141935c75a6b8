package me.ele.youcai.restaurant.bu.user.feedback;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

// Registered so the component can be looked up by its activity class
@Component(modules = FeedbackModule.class)
@OmniScope
@RegistryModule(classKey = FeedbackActivity.class, module = "ok_components")
public interface FeedbackComponent {
    void inject(FeedbackActivity activity);
}

/*
 * Dagger component that fills NaposOauthActivity's fields from NaposOauthModule. It is registered
 * under that activity's class key in "ok_components".
 */
package me.ele.youcai.restaurant.bu.user.napos;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@OmniScope
@Component(modules = NaposOauthModule.class)
@RegistryModule(classKey = NaposOauthActivity.class, module = "ok_components")
public interface NaposOauthComponent {
    void inject(NaposOauthActivity activity);
}

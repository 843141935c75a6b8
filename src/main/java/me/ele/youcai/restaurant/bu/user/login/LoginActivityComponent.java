/*
 * Dagger component that injects a LoginActivity from LoginActivityModule, scoped to OmniScope and
 * registered under the LoginActivity class key.
 */
package me.ele.youcai.restaurant.bu.user.login;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = LoginActivity.class, module = "ok_components")
@OmniScope
@Component(modules = LoginActivityModule.class)
public interface LoginActivityComponent {
    void inject(LoginActivity activity);
}

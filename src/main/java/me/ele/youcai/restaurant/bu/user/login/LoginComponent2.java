/*
 * Dagger component for one fragment scope, built from LoginModule2 and registered under
 * LoginFragment to inject its fields.
 */
package me.ele.youcai.restaurant.bu.user.login;

import dagger.Component;

import me.ele.omniknight.scope.FragmentScope;
import me.ele.rc.RegistryModule;

@FragmentScope
@Component(modules = LoginModule2.class)
@RegistryModule(classKey = LoginFragment.class, module = "ok_components")
public interface LoginComponent2 {
    // 注入到Fragment
    void inject(LoginFragment fragment);
}

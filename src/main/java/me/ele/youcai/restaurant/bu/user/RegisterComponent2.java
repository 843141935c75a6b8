/*
 * Scoped Dagger component, registered under "ok_components" for RegisterActivity, that injects it
 * using ActivityServiceModule.
 */
package me.ele.youcai.restaurant.bu.user;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@Component(modules = {ActivityServiceModule.class})
@OmniScope
@RegistryModule(classKey = RegisterActivity.class, module = "ok_components")
public interface RegisterComponent2 {

    void inject(RegisterActivity target);
}

/*
 * Dagger component, registered for LoginManager under ok_components, that fills LoginManager's
 * injected fields from LoginModule.
 */
package me.ele.youcai.restaurant.bu.user.login;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Injectable
@RegistryModule(module = "ok_components", classKey = LoginManager.class)
@Component(modules = LoginModule.class)
public interface LoginComponent {

    void inject(LoginManager loginManager);
}

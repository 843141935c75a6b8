/*
 * Dagger component in fragment scope, built from UserCenterModule, that fills a
 * UserCenterFragment's injected fields; it is registered under ok_components, keyed by
 * UserCenterFragment.
 */
package me.ele.youcai.restaurant.bu.user;

import dagger.Component;

import me.ele.omniknight.scope.FragmentScope;
import me.ele.rc.RegistryModule;

@RegistryModule(module = "ok_components", classKey = UserCenterFragment.class)
@FragmentScope
@Component(modules = {UserCenterModule.class})
public interface UserCenterComponent {
    void inject(UserCenterFragment target);

}

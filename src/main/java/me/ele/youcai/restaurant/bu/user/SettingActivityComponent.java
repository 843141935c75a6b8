/*
 * Dagger component in OmniScope, built from SettingActivityModule and registered under the
 * SettingActivity key to inject that activity.
 */
package me.ele.youcai.restaurant.bu.user;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@Component(modules = {SettingActivityModule.class})
@OmniScope
@RegistryModule(classKey = SettingActivity.class,
        module = "ok_components")
public interface SettingActivityComponent {

    void inject(SettingActivity activity);

}

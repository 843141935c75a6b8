/*
 * Dagger component over ModifyPasswordModule, registered in ok_components under the
 * ModifyPasswordActivity class; inject fills that activity's fields.
 */
package me.ele.youcai.restaurant.bu.user;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@Component(modules = ModifyPasswordModule.class)
@OmniScope
@RegistryModule(module = "ok_components", classKey = ModifyPasswordActivity.class)
public interface ModifyPasswordComponent {
    void inject(ModifyPasswordActivity activity);
}

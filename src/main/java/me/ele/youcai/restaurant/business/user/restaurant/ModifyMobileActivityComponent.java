/*
 * Declares the component interface that injects a ModifyMobileActivity from
 * ModifyMobileActivityModule, registered under the ok_components key for that activity class.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

/**
 * 修改手机号
 */
@OmniScope
@Component(modules = ModifyMobileActivityModule.class)
@RegistryModule(module = "ok_components", classKey = ModifyMobileActivity.class)
public interface ModifyMobileActivityComponent {
    void inject(ModifyMobileActivity activity);
}

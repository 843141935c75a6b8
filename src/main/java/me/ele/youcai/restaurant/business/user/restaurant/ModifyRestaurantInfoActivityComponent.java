/*
 * Declares the component that injects a ModifyRestaurantInfoActivity from
 * ModifyRestaurantInfoModule, registered under ok_components with that activity class as key.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@OmniScope
@Component(modules = ModifyRestaurantInfoModule.class)
@RegistryModule(module = "ok_components", classKey = ModifyRestaurantInfoActivity.class)
public interface ModifyRestaurantInfoActivityComponent {
    void inject(ModifyRestaurantInfoActivity activity);
}

/*
 * Declares the scoped Dagger component that injects NewModifyRestaurantInfoActivity from
 * NewModifyRestaurantInfoModule, registered under "ok_components" keyed by that activity.
 */
package me.ele.youcai.restaurant.bu.user;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = NewModifyRestaurantInfoActivity.class, module = "ok_components")
@OmniScope
@Component(modules = NewModifyRestaurantInfoModule.class)
public interface NewModifyRestaurantInfoComponent2 {

    void inject(NewModifyRestaurantInfoActivity target);
}

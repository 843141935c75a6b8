/*
 * Dagger component for ChooseNaposRestaurantActivity. It is registered under that class key in
 * "ok_components", and its inject method fills the activity's fields from
 * ChooseNaposRestaurantModule.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@OmniScope
@Component(modules = ChooseNaposRestaurantModule.class)
@RegistryModule(classKey = ChooseNaposRestaurantActivity.class, module = "ok_components")
public interface ChooseNaposRestaurantComponent {
    void inject(ChooseNaposRestaurantActivity activity);
}

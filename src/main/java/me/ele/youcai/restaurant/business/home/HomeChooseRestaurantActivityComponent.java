/*
 * Declares the Dagger component that injects HomeChooseRestaurantActivity from
 * HomeChooseRestaurantActivityModule. It is tagged OmniScope and registered under the activity
 * class in ok_components.
 */
package me.ele.youcai.restaurant.business.home;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@Component(modules = {HomeChooseRestaurantActivityModule.class})
@OmniScope
@RegistryModule(classKey = HomeChooseRestaurantActivity.class, module = "ok_components")
public interface HomeChooseRestaurantActivityComponent {
    void inject(HomeChooseRestaurantActivity homeChooseRestaurantActivity);
}

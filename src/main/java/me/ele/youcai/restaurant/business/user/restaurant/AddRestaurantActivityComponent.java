/*
 * Declares the Dagger component that injects an AddRestaurantActivity from
 * AddRestaurantActivityModule, tagged for the "ok_components" registry under the
 * AddRestaurantActivity class key.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@OmniScope
@Component(
  modules = AddRestaurantActivityModule.class
)
@RegistryModule(
  classKey = AddRestaurantActivity.class,
  module = "ok_components"
)
public interface AddRestaurantActivityComponent {
  void inject(AddRestaurantActivity activity);
}

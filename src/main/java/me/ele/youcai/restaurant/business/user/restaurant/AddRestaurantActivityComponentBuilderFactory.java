/*
 * Gives the registry, for a weak reference to an activity, an object that builds
 * AddRestaurantActivityModule and the component wired with it. It is tagged for the
 * "ok_component_builders" registry under AddRestaurantActivity. The activity is read from the weak
 * reference only when a module is actually built, not when build is called.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.app.Activity;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(
  classKey = AddRestaurantActivity.class,
  module = "ok_component_builders"
)
public class AddRestaurantActivityComponentBuilderFactory
  implements ComponentBuilder<Activity, AddRestaurantActivityComponent,
    AddRestaurantActivityModule> {
  @Override
  public ComponentAndModule build(final WeakReference<Activity> activityRef) {
    return new ComponentAndModule() {
      @Override
      public Object component() {
        return buildComponent();
      }

      @Override
      public Object module() {
        return buildModule();
      }

      // This calls buildModule itself, so the component never shares the module instance that
      // module() returns; every call creates a fresh module.
      public AddRestaurantActivityComponent buildComponent() {
        return DaggerAddRestaurantActivityComponent.builder()
          .module(buildModule())
          .build();
      }

      public AddRestaurantActivityModule buildModule() {
        return new AddRestaurantActivityModule(activityRef.get());
      }
    };
  }
}

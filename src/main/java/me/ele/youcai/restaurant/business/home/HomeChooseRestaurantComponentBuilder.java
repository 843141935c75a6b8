/*
 * Registered under HomeChooseRestaurantActivity in the ok_component_builders registry, this
 * builder yields a ComponentAndModule tied to a weakly held activity. Both accessors build fresh
 * objects on every call: module() creates a new module from the activity, and component() creates
 * a new Dagger component wired with yet another new module.
 */
package me.ele.youcai.restaurant.business.home;

import android.app.Activity;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(
    classKey = HomeChooseRestaurantActivity.class,
    module = "ok_component_builders"
)
public class HomeChooseRestaurantComponentBuilder implements
    ComponentBuilder<Activity, HomeChooseRestaurantActivityComponent, HomeChooseRestaurantActivityModule> {
  public HomeChooseRestaurantComponentBuilder() {
  }

  @Override
  public ComponentAndModule build(final WeakReference<Activity> activityRef) {
    return new ComponentAndModule() {
      @Override
      public HomeChooseRestaurantActivityComponent component() {
        return buildComponent();
      }

      @Override
      public HomeChooseRestaurantActivityModule module() {
        return buildModule();
      }

      public HomeChooseRestaurantActivityComponent buildComponent() {
        return DaggerHomeChooseRestaurantActivityComponent.builder()
            .setModule(buildModule()).build();
      }

      public HomeChooseRestaurantActivityModule buildModule() {
        // Reads the weak reference at call time, so if the activity has been collected the module
        // receives null.
        return new HomeChooseRestaurantActivityModule(activityRef.get());
      }
    };
  }
}

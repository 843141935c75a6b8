/*
 * Dagger Factory for Restaurant. get() delegates to AppModule.provideRestaurant and turns a null
 * result into a NullPointerException, because that provider is not marked @Nullable. create() is
 * the static constructor Dagger calls.
 */
package me.ele.youcai.restaurant.base;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.model.Restaurant;

public final class AppModule_ProvideRestaurantFactory implements Factory<Restaurant> {
  public final AppModule module;

  public AppModule_ProvideRestaurantFactory(AppModule module) {
    // This check only runs when JVM assertions are enabled; otherwise a null module fails later,
    // at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Restaurant get() { return provideRestaurant(); }

  public Restaurant provideRestaurant() {
    Restaurant restaurant = module.provideRestaurant();
    if (restaurant == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return restaurant;
  }

  public static Factory<Restaurant> create(AppModule module) { return new AppModule_ProvideRestaurantFactory(module); }
}

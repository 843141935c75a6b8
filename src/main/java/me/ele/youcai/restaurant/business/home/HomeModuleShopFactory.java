/*
 * Supplies a UserRestaurantManager by asking a HomeModule through provideAccount; get and
 * provideShop do the same lookup on every call.
 */
package me.ele.youcai.restaurant.business.home;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserRestaurantManager;

public final class HomeModuleShopFactory implements Factory {
  private static final boolean assertionsDisabled;
  public final HomeModule module;

  public HomeModuleShopFactory(HomeModule module) {
    if (!assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public Object get() {
    return provideShop();
  }

  /**
   * Each call goes back to the module, and a null result becomes a NullPointerException instead of
   * a null manager being handed on.
   */
  public UserRestaurantManager provideShop() {
    UserRestaurantManager provided = this.module.provideAccount();
    if (provided != null) {
      return provided;
    }
    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRestaurantManager> create(HomeModule module) {
    return new HomeModuleShopFactory(module);
  }

  static {
    assertionsDisabled = true;
  }
}

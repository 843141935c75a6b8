/*
 * Fills a YCBusiness object's cartManager and loginedUserManager fields from the two providers it
 * holds. It first lets the WVApiPlugin base injector act on the same object. injectMembers
 * forwards to injectFields, and create() is the factory the component uses to build this injector.
 */
package me.ele.youcai.restaurant.plugin;

import android.taobao.windvane.jsbridge.WVApiPlugin;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class YCBusinessMembersInjector implements MembersInjector<YCBusiness> {
  public final MembersInjector<WVApiPlugin> baseInjector;
  public final Provider<CartManager> cartManagerProvider;
  public final Provider<UserSession> loginedUserManagerProvider;

  public YCBusinessMembersInjector(MembersInjector<WVApiPlugin> baseInjector,
      Provider<CartManager> cartManagerProvider, Provider<UserSession> loginedUserManagerProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert cartManagerProvider != null;
    this.cartManagerProvider = cartManagerProvider;
    assert loginedUserManagerProvider != null;
    this.loginedUserManagerProvider = loginedUserManagerProvider;
  }


  @Override public void injectMembers(YCBusiness instance) {
    injectFields(instance);
  }

  public void injectFields(YCBusiness instance) {
    // A null instance fails before the base injector or either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first so that superclass members are handled before the subclass
    // fields. Each provider is asked anew on every injection. If the first get() throws, neither
    // field is assigned, although the base injector has already run.
    baseInjector.injectMembers(instance);
    instance.cartManager = cartManagerProvider.get();
    instance.loginedUserManager = loginedUserManagerProvider.get();
  }

  public static MembersInjector<YCBusiness> create(
      MembersInjector<WVApiPlugin> baseInjector,
      Provider<CartManager> cartManagerProvider,
      Provider<UserSession> loginedUserManagerProvider) {
    return new YCBusinessMembersInjector(
        baseInjector,
        cartManagerProvider,
        loginedUserManagerProvider);
  }
}

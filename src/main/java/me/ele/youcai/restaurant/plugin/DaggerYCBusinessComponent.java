/*
 * Wires a YCBusiness object's dependencies. The Builder takes a YCBusinessModule, build() creates
 * the component, and initialize creates one factory per dependency from that module and hands them
 * to a members injector. inject() then fills a YCBusiness through that injector. Because the
 * factories call the module on every get(), each inject call resolves the dependencies afresh.
 */
package me.ele.youcai.restaurant.plugin;

import android.taobao.windvane.jsbridge.WVApiPlugin;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerYCBusinessComponent implements YCBusinessComponent {
  public Provider<CartManager> cartManagerProvider;
  public Provider<UserSession> loginedUserManagerProvider;
  public MembersInjector<YCBusiness> controllerImplMembersInjector;

  private DaggerYCBusinessComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Both providers must exist before the injector is created, because create() takes them as
    // arguments. The WVApiPlugin base injector is a no-op, so no superclass members are set.
    this.cartManagerProvider =
        CartManagerFactory.create(builder.yCBusiness_DaggerModule);

    this.loginedUserManagerProvider =
        LoginedUserManagerFactory.create(builder.yCBusiness_DaggerModule);

    this.controllerImplMembersInjector =
        YCBusinessMembersInjector.create(
            MembersInjectors.<WVApiPlugin>noOp(),
            cartManagerProvider,
            loginedUserManagerProvider);
  }

  @Override
  public void inject(YCBusiness context) {
    controllerImplMembersInjector.injectMembers(context);
  }

  public static final class Builder {
    public YCBusinessModule yCBusiness_DaggerModule;

    private Builder() {}

    public YCBusinessComponent build() {
      // Calling build() without module() first fails here instead of later, when the factories
      // would hold a null module.
      if (yCBusiness_DaggerModule == null) {
        throw new IllegalStateException("yCBusiness_DaggerModule must be set");
      }
      return new DaggerYCBusinessComponent(this);
    }

    public Builder module(YCBusinessModule yCBusiness_DaggerModule) {
      if (yCBusiness_DaggerModule == null) {
        throw new NullPointerException("yCBusiness_DaggerModule");
      }
      this.yCBusiness_DaggerModule = yCBusiness_DaggerModule;
      return this;
    }
  }
}

/*
 * Dagger factory that exposes CouponCenterModule.provideUserService as a Factory<UserSession>. The
 * get method calls provideUserService, which asks the module and throws NullPointerException on a
 * null result. The constructor and create only store the module. Each method defers to an
 * IncrementalChange when InstantFixClassMap returns one.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class CouponCenterUserFactory implements Factory<UserSession> {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  @Override
  public UserSession get() {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2331, 13143);
    return (incrementalChange != null) ? (UserSession) incrementalChange._access$dispatch(13143,
        this) : provideUserService();
  }

  /**
   * Queried on every get; the factory keeps no session of its own.
   */
  public final CouponCenterModule module;

  public CouponCenterUserFactory(CouponCenterModule module) {
    InstantFixClassMap.get(2331, 13140);
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  public UserSession provideUserService() {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2331, 13141);
    if (incrementalChange != null) {
      return (UserSession) incrementalChange._access$dispatch(13141, this);
    }
    UserSession userSession = module.provideUserService();
    // The module method is not marked nullable, so a null session fails here in the factory
    // instead of reaching an injected field.
    if (userSession == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return userSession;
  }

  public static Factory<UserSession> create(CouponCenterModule module) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2331, 13142);
    return (incrementalChange != null) ? (Factory<UserSession>) incrementalChange._access$dispatch(
        13142, module) : new CouponCenterUserFactory(module);
  }
}

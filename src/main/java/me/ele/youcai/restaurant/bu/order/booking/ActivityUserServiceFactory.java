/*
 * Dagger Factory that yields a UserSession by calling ActivityModule.provideUserService() on the
 * module it was built with, and it rejects a null result. get() and the static create() are the
 * entry points, and every get() asks the module again.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class ActivityUserServiceFactory implements Factory {
  private static final boolean $assertionsDisabled;
  public final ActivityModule module;

  static {
    // Because this is true, the null check on module in the constructor never throws.
    $assertionsDisabled = true;
  }

  public ActivityUserServiceFactory(ActivityModule module) {
    InstantFixClassMap.get(2299, 12980);
    if (!$assertionsDisabled && module == null) throw new AssertionError();
    this.module = module;
  }

  @Override
  public Object get() {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2299, 12983);
    return incrementalChange != null ? incrementalChange._access$dispatch(12983, this) : provideUserService();
  }

  public UserSession provideUserService() {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2299, 12981);
    if (incrementalChange != null) {
      return (UserSession) incrementalChange._access$dispatch(12981, this);
    }
    UserSession userSession = module.provideUserService();
    // A @Provides method here may not return null, so a null from the module becomes a
    // NullPointerException instead of reaching the injected field.
    if (userSession == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return userSession;
  }

  public static Factory<UserSession> create(ActivityModule module) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2299, 12982);
    return incrementalChange != null ? (Factory) incrementalChange._access$dispatch(12982, module) : new ActivityUserServiceFactory(module);
  }
}

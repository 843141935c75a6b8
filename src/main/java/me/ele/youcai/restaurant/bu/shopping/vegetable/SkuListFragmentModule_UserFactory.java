/*
 * Supplies UserSession from SkuListFragmentModule. get() forwards to provideUserSession, which
 * asks the stored module on every call and throws on null. When InstantFixClassMap returns an
 * IncrementalChange, every method lets that change run the call.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

/**
 * Factory for the UserSession of SkuListFragmentModule. get() only delegates to
 * provideUserSession.
 */
public final class SkuListFragmentModule_UserFactory implements
    Factory {
  /**
   * Set in the constructor and read by every provideUserSession call.
   */
  public final SkuListFragmentModule module;

  @Override
  public Object get() {
// When a change is present, its dispatched object is returned and the module is not called.
final IncrementalChange fixContext = InstantFixClassMap.get(1752, 10478);
if (fixContext != null) {
  return fixContext._access$dispatch(10478, this);
}
    // Every call reaches the module, so whether sessions are shared is decided there, not in this
    // factory.
    return provideUserSession();
  }

  public SkuListFragmentModule_UserFactory(SkuListFragmentModule module) {
InstantFixClassMap.get(1752, 10475);
    // An assert checks only when assertions are enabled. Otherwise a null module fails on the
    // first get().
    assert module != null;
    this.module = module;
  }

  public UserSession provideUserSession() {
final IncrementalChange fixContext = InstantFixClassMap.get(1752, 10476);
if (fixContext != null) {
  return (UserSession) fixContext._access$dispatch(10476, this);
}
    UserSession userSession = module.provideUserSession();
    // A null result becomes a NullPointerException at once, because the module method is not
    // marked @Nullable.
    if (userSession == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return userSession;
  }

  /**
   * The suppressed warning comes from casting the raw factory to Factory<UserSession>.
   */
  @SuppressWarnings("unchecked")
  public static Factory<UserSession> create(SkuListFragmentModule module) {
final IncrementalChange fixContext = InstantFixClassMap.get(1752, 10477);
if (fixContext != null) {
  return (Factory<UserSession>) fixContext._access$dispatch(10477, module);
}
    return new SkuListFragmentModule_UserFactory(module);
  }
}

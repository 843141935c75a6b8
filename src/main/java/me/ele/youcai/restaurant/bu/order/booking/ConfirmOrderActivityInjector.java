/*
 * Fills the injectable fields of a ConfirmOrderActivity. The create method builds the injector
 * from three parts: a TrackedActivity injector, a UserSession provider and an OrderManager
 * provider. The injectMembers method forwards to injectConfirmOrderActivity, which runs the base
 * injector first and then sets userManager and orderManager from the providers. Each method first
 * asks InstantFixClassMap for an IncrementalChange and, when one comes back, hands the call to it
 * instead of running its own body.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.order.manager.OrderManager;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class ConfirmOrderActivityInjector implements MembersInjector<ConfirmOrderActivity> {
  /**
   * Injects the fields declared on TrackedActivity; it is run before this class sets its own
   * fields.
   */
  public final MembersInjector<TrackedActivity> baseInjector;
  /**
   * Source of the value written to the activity's userManager field.
   */
  public final Provider<UserSession> userProvider;
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  /**
   * Source of the value written to the activity's orderManager field.
   */
  public final Provider<OrderManager> orderManagerProvider;

  @Override
  public void injectMembers(ConfirmOrderActivity instance) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2370, 13304);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(13304, this, instance);
    } else {
      injectConfirmOrderActivity(instance);
    }
  }

  public ConfirmOrderActivityInjector(
      MembersInjector<TrackedActivity> baseInjector,
      Provider<UserSession> userProvider,
      Provider<OrderManager> orderManagerProvider) {
    InstantFixClassMap.get(2370, 13301);
    if (!assertionsOff && baseInjector == null) {
      throw new AssertionError();
    }
    this.baseInjector = baseInjector;
    if (!assertionsOff && userProvider == null) {
      throw new AssertionError();
    }
    this.userProvider = userProvider;
    if (!assertionsOff && orderManagerProvider == null) {
      throw new AssertionError();
    }
    this.orderManagerProvider = orderManagerProvider;
  }

  public void injectConfirmOrderActivity(ConfirmOrderActivity instance) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2370, 13302);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(13302, this, instance);
    } else if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Superclass fields are injected first, then the two subclass fields. Each get call asks its
      // provider for an instance, so the providers decide whether injections share objects.
      baseInjector.injectMembers(instance);
      instance.userManager = userProvider.get();
      instance.orderManager = orderManagerProvider.get();
    }
  }

  public static MembersInjector<ConfirmOrderActivity> create(
      MembersInjector<TrackedActivity> baseInjector,
      Provider<UserSession> userProvider,
      Provider<OrderManager> orderManagerProvider) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2370, 13303);
    // With a registered replacement, its dispatch result is cast and returned; otherwise a new
    // injector is built around the three arguments.
    return (incrementalChange != null)
            ? (MembersInjector<ConfirmOrderActivity>) incrementalChange
                    ._access$dispatch(13303, baseInjector, userProvider,
                            orderManagerProvider)
            : new ConfirmOrderActivityInjector(
                    baseInjector, userProvider, orderManagerProvider);
  }
}

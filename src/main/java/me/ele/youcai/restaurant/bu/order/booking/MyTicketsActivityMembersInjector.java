/*
 * Dagger members injector for MyTicketsActivity. It first runs the injector supplied for
 * TrackedActivity, then fills the activity's couponManager field from an OrderManager provider.
 * injectMembers is the untyped entry point and casts to MyTicketsActivity before delegating to
 * injectActivity; create() builds an instance from the two dependencies.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.order.manager.OrderManager;

public final class MyTicketsActivityMembersInjector implements
    MembersInjector {
  private static final boolean $assertionsDisabled;
  public final MembersInjector<TrackedActivity> parentInjector;
  public final Provider<OrderManager> orderManagerProvider;

  static {
    // Because this is true, the constructor's null checks on both arguments never throw.
    $assertionsDisabled = true;
  }

  public MyTicketsActivityMembersInjector(MembersInjector<TrackedActivity> parentInjector, Provider<OrderManager> orderManagerProvider) {
    InstantFixClassMap.get(2272, 12876);
    if (!$assertionsDisabled && parentInjector == null) throw new AssertionError();
    this.parentInjector = parentInjector;
    if (!$assertionsDisabled && orderManagerProvider == null) throw new AssertionError();
    this.orderManagerProvider = orderManagerProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2272, 12879);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(12879, this, instance);
    } else {
      // Any instance that is not a MyTicketsActivity fails here with ClassCastException.
      injectActivity((MyTicketsActivity) instance);
    }
  }

  public void injectActivity(MyTicketsActivity instance) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2272, 12877);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(12877, this, instance);
    } else {
      if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }
      // Parent injection runs first, so TrackedActivity's members are filled before this class's
      // own field.
      parentInjector.injectMembers(instance);
      // The provider is asked on every injection, so whether two activities share an OrderManager
      // depends on that provider.
      instance.couponManager = orderManagerProvider.get();
    }
  }

  public static MembersInjector<MyTicketsActivity> create(
      MembersInjector<TrackedActivity> parentInjector, Provider<OrderManager> orderManagerProvider) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2272, 12878);
    return incrementalChange != null ? (MembersInjector) incrementalChange._access$dispatch(12878, parentInjector, orderManagerProvider) : new MyTicketsActivityMembersInjector(parentInjector, orderManagerProvider);
  }
}

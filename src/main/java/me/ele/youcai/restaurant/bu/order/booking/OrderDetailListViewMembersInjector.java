/*
 * Dagger members injector for OrderDetailListView. It runs the LinearLayout parent injector, then
 * sets the view's userService field from a UserSession provider. injectMembers takes an Object,
 * casts it and calls injectView; create() is the static way to build one from the two
 * dependencies.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.widget.LinearLayout;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class OrderDetailListViewMembersInjector implements
    MembersInjector {
  private static final boolean $assertionsDisabled;
  public final MembersInjector<LinearLayout> parentInjector;
  public final Provider<UserSession> userProvider;

  static {
    // Because this is true, the AssertionError checks in the constructor never run, and a null
    // argument is stored as is.
    $assertionsDisabled = true;
  }

  public OrderDetailListViewMembersInjector(MembersInjector<LinearLayout> parentInjector, Provider<UserSession> userProvider) {
    InstantFixClassMap.get(2330, 13135);
    if (!$assertionsDisabled && parentInjector == null) throw new AssertionError();
    this.parentInjector = parentInjector;
    if (!$assertionsDisabled && userProvider == null) throw new AssertionError();
    this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2330, 13138);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(13138, this, instance);
    } else {
      // Passing anything other than an OrderDetailListView throws ClassCastException here.
      injectView((OrderDetailListView) instance);
    }
  }

  public void injectView(OrderDetailListView instance) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2330, 13136);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(13136, this, instance);
    } else {
      // Null is rejected before the parent injector sees it, so no partial injection takes place.
      if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }
      // Parent injection runs before userService is set, and the provider is asked again on each
      // call.
      parentInjector.injectMembers(instance);
      instance.userService = userProvider.get();
    }
  }

  public static MembersInjector<OrderDetailListView> create(
      MembersInjector<LinearLayout> parentInjector, Provider<UserSession> userProvider) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2330, 13137);
    return incrementalChange != null ? (MembersInjector) incrementalChange._access$dispatch(13137, parentInjector, userProvider) : new OrderDetailListViewMembersInjector(parentInjector, userProvider);
  }
}

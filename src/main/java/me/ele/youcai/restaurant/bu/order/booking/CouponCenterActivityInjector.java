/*
 * Fills the injectable fields of a CouponCenterActivity. The injectMembers method forwards to
 * injectCouponCenterActivity, which injects the TrackedActivity fields through baseInjector and
 * then sets userManager from the UserSession provider. The constructor and create only store the
 * two collaborators. Every method first checks InstantFixClassMap for an IncrementalChange and
 * forwards the call to it when one is present.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class CouponCenterActivityInjector implements MembersInjector<CouponCenterActivity> {
  /**
   * Injects the fields declared on TrackedActivity before userManager is set.
   */
  public final MembersInjector<TrackedActivity> baseInjector;
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  public final Provider<UserSession> userProvider;

  @Override
  public void injectMembers(CouponCenterActivity instance) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2269, 12868);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(12868, this, instance);
    } else {
      injectCouponCenterActivity(instance);
    }
  }

  public CouponCenterActivityInjector(MembersInjector<TrackedActivity> baseInjector,
      Provider<UserSession> userProvider) {
    InstantFixClassMap.get(2269, 12865);
    if (!assertionsOff && baseInjector == null) {
      throw new AssertionError();
    }
    this.baseInjector = baseInjector;
    if (!assertionsOff && userProvider == null) {
      throw new AssertionError();
    }
    this.userProvider = userProvider;
  }

  public void injectCouponCenterActivity(CouponCenterActivity instance) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2269, 12866);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(12866, this, instance);
    } else if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Superclass fields come first, then userManager, which is fetched from the provider on each
      // injection; unlike the confirm-order injector, no OrderManager is set.
      baseInjector.injectMembers(instance);
      instance.userManager = userProvider.get();
    }
  }

  public static MembersInjector<CouponCenterActivity> create(
      MembersInjector<TrackedActivity> baseInjector,
      Provider<UserSession> userProvider) {
    IncrementalChange incrementalChange = InstantFixClassMap.get(2269, 12867);
    return (incrementalChange != null) ? (MembersInjector<CouponCenterActivity>) incrementalChange
        ._access$dispatch(12867, baseInjector, userProvider) : new CouponCenterActivityInjector(
        baseInjector, userProvider);
  }
}

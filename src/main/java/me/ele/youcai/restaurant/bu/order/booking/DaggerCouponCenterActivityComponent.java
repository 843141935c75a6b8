/*
 * Wires up CouponCenterActivity's dependencies from a CouponCenterModule. The Builder collects the
 * module, and build refuses to go on without it. The private constructor then runs initialize,
 * which makes a user-session provider from the module and a members injector around it. inject
 * fills an activity through that injector. Unlike the order-confirmation component, only one
 * provider is involved.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerCouponCenterActivityComponent implements CouponCenterComponent {
  public MembersInjector<CouponCenterActivity> activityMembersInjector;

  public Provider<UserSession> userManagerProvider;

  private DaggerCouponCenterActivityComponent(Builder builder) {  
    InstantFixClassMap.get(2273, 12881);
    // The assert runs only when assertions are enabled; build is the only caller and always passes
    // its builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    IncrementalChange change = InstantFixClassMap.get(2273, 12882);
    if (change != null) {
      return (Builder) change._access$dispatch(12882);
    }
    return new Builder();
  }
 private void initialize(final Builder builder) {  
  IncrementalChange change = InstantFixClassMap.get(2273, 12883);
  if (change != null) {
   change._access$dispatch(12883, this, builder);
   return;
  }
   // The provider must exist before the injector that takes it is created.
   this.userManagerProvider = CouponCenterUserFactory.create(builder.couponCenterActivityModule);
   // The injector is given a no-op supertype injector and the single user provider.
   this.activityMembersInjector = CouponCenterActivityInjector.create((MembersInjector) MembersInjectors.noOp(), userManagerProvider);
  }
 @Override
  public void inject(CouponCenterActivity activity) {  
    IncrementalChange change = InstantFixClassMap.get(2273, 12884);
    // A non-null change handles the call alone; the injector runs only when the lookup returns
    // null.
    if (change != null) {
      change._access$dispatch(12884, this, activity);
    } else
    activityMembersInjector.injectMembers(activity);
  }
 public static final class Builder {
    public CouponCenterModule couponCenterActivityModule;
    private Builder() {  
      InstantFixClassMap.get(2353, 13241);
    }
    public CouponCenterComponent build() {  
      IncrementalChange change = InstantFixClassMap.get(2353, 13242);
      if (change != null) {
        return (CouponCenterComponent) change._access$dispatch(13242, this);
      }
      // A missing module is caught here with a clear error, before initialize would read it.
      if (couponCenterActivityModule == null) {  
        throw new IllegalStateException("couponCenterActivity_DaggerModule must be set");
      }
      return new DaggerCouponCenterActivityComponent(this);
    }
    public Builder setCouponCenterActivityModule(CouponCenterModule couponCenterActivityModule) {  
      IncrementalChange change = InstantFixClassMap.get(2353, 13243);
      if (change != null) {
        return (Builder) change._access$dispatch(13243, this, couponCenterActivityModule);
      }
      // Null is rejected when it is set, with NullPointerException, so build's check only fires
      // when this setter was never called.
      if (couponCenterActivityModule == null) {  
        throw new NullPointerException("couponCenterActivity_DaggerModule");
      }
      this.couponCenterActivityModule = couponCenterActivityModule;
      return this;
    }
  }
}

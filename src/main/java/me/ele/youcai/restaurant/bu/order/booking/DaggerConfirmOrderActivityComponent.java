/*
 * Wires up ConfirmOrderActivity's dependencies. A Builder takes an ActivityModule, and build
 * checks that one was given before constructing the component. The component's initialize turns
 * the module into user-session and order-manager providers, then builds a members injector from
 * them. inject hands an activity to that injector. The module must be set before build, and
 * initialize must run before inject, which the constructor ensures.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.order.manager.OrderManager;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerConfirmOrderActivityComponent implements ConfirmOrderComponent {
  public MembersInjector<ConfirmOrderActivity> activityMembersInjector;

  public Provider<UserSession> userManagerProvider;

  public Provider<OrderManager> orderManagerProvider;

  private DaggerConfirmOrderActivityComponent(Builder builder) {  
    InstantFixClassMap.get(2296, 12971);
    // The assert runs only when assertions are enabled; Builder.build is the only caller and
    // passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    IncrementalChange change = InstantFixClassMap.get(2296, 12972);
    if (change != null) {
      return (Builder) change._access$dispatch(12972);
    }
    return new Builder();
  }
 private void initialize(final Builder builder) {  
  IncrementalChange change = InstantFixClassMap.get(2296, 12973);
  if (change != null) {
   change._access$dispatch(12973, this, builder);
   return;
  }
   // The providers are created before the injector because the injector is built from them.
   this.userManagerProvider = ActivityUserServiceFactory.create(builder.confirmOrderActivityModule);
   this.orderManagerProvider = OrderManagerFactory2.create(builder.confirmOrderActivityModule);
   // The no-op injector is passed as the supertype injector, alongside both providers.
   this.activityMembersInjector = ConfirmOrderActivityInjector.create((MembersInjector) MembersInjectors.noOp(), userManagerProvider, orderManagerProvider);
  }
 @Override
  public void inject(ConfirmOrderActivity activity) {  
    IncrementalChange change = InstantFixClassMap.get(2296, 12974);
    if (change != null) {
      // When the lookup returns a change, only the change runs; otherwise the injector fills the
      // activity.
      change._access$dispatch(12974, this, activity);
    } else
    activityMembersInjector.injectMembers(activity);
  }
 public static final class Builder {
    public ActivityModule confirmOrderActivityModule;
    private Builder() {  
      InstantFixClassMap.get(2361, 13270);
    }
    public ConfirmOrderComponent build() {  
      IncrementalChange change = InstantFixClassMap.get(2361, 13271);
      if (change != null) {
        return (ConfirmOrderComponent) change._access$dispatch(13271, this);
      }
      // Building without a module fails here rather than later in initialize.
      if (confirmOrderActivityModule == null) {  
        throw new IllegalStateException("confirmOrderActivity_DaggerModule must be set");
      }
      return new DaggerConfirmOrderActivityComponent(this);
    }
    public Builder setConfirmOrderActivityModule(ActivityModule confirmOrderActivityModule) {  
      IncrementalChange change = InstantFixClassMap.get(2361, 13272);
      if (change != null) {
        return (Builder) change._access$dispatch(13272, this, confirmOrderActivityModule);
      }
      // A null module is rejected at once, so build's check only catches a setter that was never
      // called.
      if (confirmOrderActivityModule == null) {  
        throw new NullPointerException("confirmOrderActivity_DaggerModule");
      }
      this.confirmOrderActivityModule = confirmOrderActivityModule;
      return this;
    }
  }
}

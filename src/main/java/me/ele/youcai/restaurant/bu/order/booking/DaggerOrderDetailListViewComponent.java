/*
 * Builds the component that injects OrderDetailListView. A UserModule set on the Builder is
 * wrapped by UserServiceFactory into a Provider<UserSession>. That provider feeds the members
 * injector, and inject() delegates each view to it.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerOrderDetailListViewComponent implements OrderDetailListComponent {
  public Provider<UserSession> userManagerProvider;

  public MembersInjector<OrderDetailListView> injector;

  private DaggerOrderDetailListViewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The provider must exist before the injector is created, since the injector receives it. The
    // no-op injector covers the supertype, so only OrderDetailListView's own members are filled.
    this.userManagerProvider = UserServiceFactory.create(builder.module);

    this.injector = OrderDetailListViewMembersInjector.create(
        MembersInjectors.noOp(), userManagerProvider);
  }

  @Override
  public void inject(OrderDetailListView orderDetailListView) {
    injector.injectMembers(orderDetailListView);
  }

  public static final class Builder {
    public UserModule module;

    private Builder() {}

    public OrderDetailListComponent build() {
      // Without this check initialize() would hand a null module to the factory; setModule() also
      // throws on null, so the module is non-null once build() passes.
      if (module == null) {
        throw new IllegalStateException("orderDetailListView_DaggerModule must be set");
      }
      return new DaggerOrderDetailListViewComponent(this);
    }

    public Builder setModule(UserModule module) {
      if (module == null) {
        throw new NullPointerException("orderDetailListView_DaggerModule");
      }
      this.module = module;
      return this;
    }
  }
}

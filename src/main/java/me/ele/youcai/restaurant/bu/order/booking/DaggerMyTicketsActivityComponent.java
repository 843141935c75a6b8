/*
 * Builds the component that fills MyTicketsActivity's injected fields. The Builder must be given a
 * MyTicketsActivityModule before build(). initialize() wraps that module in an OrderManager
 * provider and hands it to a members injector. inject() then passes each activity to that
 * injector.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.order.manager.OrderManager;

public final class DaggerMyTicketsActivityComponent implements MyTicketsActivityComponent {
  public Provider<OrderManager> orderManagerProvider;

  public MembersInjector<MyTicketsActivity> injector;

  private DaggerMyTicketsActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The provider is created first because the injector takes it as an argument.
    // MembersInjectors.noOp() stands in for the supertype's injector, so nothing above
    // MyTicketsActivity is injected.
    this.orderManagerProvider = OrderManagerFactory.create(builder.module);

    this.injector = MyTicketsActivityMembersInjector.create(
        MembersInjectors.noOp(), orderManagerProvider);
  }

  @Override
  public void inject(MyTicketsActivity myTicketsActivity) {
    injector.injectMembers(myTicketsActivity);
  }

  public static final class Builder {
    public MyTicketsActivityModule module;

    private Builder() {}

    public MyTicketsActivityComponent build() {
      // build() refuses to continue without a module, so initialize() can read builder.module
      // without its own null check. setModule() separately rejects a null argument at once.
      if (module == null) {
        throw new IllegalStateException("myTicketsActivity_DaggerModule must be set");
      }
      return new DaggerMyTicketsActivityComponent(this);
    }

    public Builder setModule(MyTicketsActivityModule module) {
      if (module == null) {
        throw new NullPointerException("myTicketsActivity_DaggerModule");
      }
      this.module = module;
      return this;
    }
  }
}

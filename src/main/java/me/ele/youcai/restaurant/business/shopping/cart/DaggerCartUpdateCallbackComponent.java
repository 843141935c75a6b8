/*
 * Wires an AddCartResponseHandler to a CartManager obtained from an AddCartModule. After
 * builder(), setModule must be called before build. build creates the provider and members
 * injector once, and inject reuses them for every handler passed in.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerCartUpdateCallbackComponent implements CartUpdateCallbackComponent {
  /**
   * The injector captured this provider when it was created, so reassigning this public field
   * afterwards does not change what inject supplies.
   */
  public Provider<CartManager> serviceProvider;
  public MembersInjector<AddCartResponseHandler> addCartResponseHandlerMembersInjector;

  private DaggerCartUpdateCallbackComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.serviceProvider = AddCartServiceFactory.create(builder.module);
    // A no-op supertype injector means only the handler's own fields are filled; the raw cast
    // adapts the generic noOp result.
    this.addCartResponseHandlerMembersInjector = AddCartResponseHandlerMembersInjector.create((MembersInjector)MembersInjectors.noOp(), serviceProvider);
  }

  @Override
  public void inject(AddCartResponseHandler addCartResponseHandler) {
    addCartResponseHandlerMembersInjector.injectMembers(addCartResponseHandler);
  }

  public static final class Builder {
    public AddCartModule module;

    private Builder() {
    }

    public CartUpdateCallbackComponent build() {
      // Without a module, initialize would pass null to AddCartServiceFactory.create, so the
      // omission is reported here as an IllegalStateException.
      if (module == null) {
        throw new IllegalStateException("cartUpdateCallback_DaggerModule must be set");
      }
      return new DaggerCartUpdateCallbackComponent(this);
    }

    public Builder setModule(AddCartModule module) {
      if (module == null) {
        throw new NullPointerException("cartUpdateCallback_DaggerModule");
      }
      this.module = module;
      return this;
    }
  }
}

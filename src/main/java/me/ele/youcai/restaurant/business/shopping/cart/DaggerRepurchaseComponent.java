/*
 * Supplies a RepurchaseView with its CartManager2 through a RepurchaseModule. The private
 * constructor runs initialize, which chains ServiceFactory into RepurchaseViewMembersInjector.
 * inject forwards each view to that injector, which sets its repurchaseManager field.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerRepurchaseComponent implements RepurchaseComponent {
  public Provider<CartManager2> serviceProvider;
  public MembersInjector<RepurchaseView> repurchaseViewMembersInjector;

  private DaggerRepurchaseComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.serviceProvider = ServiceFactory.create(builder.module);
    // The AppCompatTextView part of the view gets the no-op injector, so nothing beyond
    // repurchaseManager is set.
    this.repurchaseViewMembersInjector = RepurchaseViewMembersInjector.create((MembersInjector)MembersInjectors.noOp(), serviceProvider);
  }

  @Override
  public void inject(RepurchaseView repurchaseView) {
    repurchaseViewMembersInjector.injectMembers(repurchaseView);
  }

  public static final class Builder {
    public RepurchaseModule module;

    private Builder() {
    }

    /**
     * build may be called repeatedly; each call makes a new component with its own factory and
     * injector bound to the same module.
     */
    public RepurchaseComponent build() {
      if (module == null) {
        throw new IllegalStateException("repurchaseView_DaggerModule must be set");
      }
      return new DaggerRepurchaseComponent(this);
    }

    public Builder setModule(RepurchaseModule module) {
      if (module == null) {
        throw new NullPointerException("repurchaseView_DaggerModule");
      }
      this.module = module;
      return this;
    }
  }
}

/*
 * Wires a CartManager into FullCutStateBarView. A Builder must be given a CartModule before build;
 * build throws IllegalStateException without one, and cartModule rejects null with
 * NullPointerException. The constructor runs initialize once. It creates a CartManager provider
 * from the module and a members injector that uses that provider, with a no-op injector for
 * supertype members. inject then hands the view to that injector to fill its fields.
 */
package me.ele.youcai.restaurant.bu.special.view;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class DaggerFullCutStateBarViewComponent implements FullCutStateBarViewComponent {
  public Provider<CartManager> cartManagerProvider;
  public MembersInjector<FullCutStateBarView> fullCutStateBarViewMembersInjector;
  private DaggerFullCutStateBarViewComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }


  private void initialize(final Builder builder) {
    this.cartManagerProvider = CartFactory.create(builder.fullCutStateBarView_DaggerModule);
    // The provider has to exist first, because the injector is created from it.
    this.fullCutStateBarViewMembersInjector = FullCutStateBarViewInjector.create(MembersInjectors.noOp(), cartManagerProvider);
  }

  @Override
  public void inject(FullCutStateBarView fullCutStateBarView) {
    fullCutStateBarViewMembersInjector.injectMembers(fullCutStateBarView);
  }

  public static final class Builder {
    public CartModule fullCutStateBarView_DaggerModule;
    
    private Builder() {
    }
    
    public FullCutStateBarViewComponent build() {
      if (fullCutStateBarView_DaggerModule == null) {
        throw new IllegalStateException("fullCutStateBarView_DaggerModule must be set");
      }
      return new DaggerFullCutStateBarViewComponent(this);
    }
    
    public Builder cartModule(CartModule cartModule) {
      if (cartModule == null) {
        throw new NullPointerException("fullCutStateBarView_DaggerModule");
      }
      this.fullCutStateBarView_DaggerModule = cartModule;
      return this;
    }
  }
}

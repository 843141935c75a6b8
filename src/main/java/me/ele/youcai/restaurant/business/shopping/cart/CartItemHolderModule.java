/*
 * Dagger module that resolves the application scope once, from the given Application, and asks it
 * for a CartManager2 on each providePresenter call.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

/**
 * Supplies the CartManager2 that becomes CartManager.cartService, taken from the
 * application-scope registry.
 */
@Module
public class CartItemHolderModule {

  public final ProviderScope registry;

  public CartItemHolderModule(Application application) {
    registry = ProviderScope.getApplicationScope(application);
  }

  /**
   * A null returned here is turned into an exception by CartItemHolderModuleProvideFactory.
   */
  @Provides
  public CartManager2 providePresenter() {
    return registry.toApplicationScope().getInstance(CartManager2.class);
  }
}

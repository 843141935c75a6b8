package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

/**
 * Supplies the CartRepository that becomes CartManager.cartService, taken from the
 * application-scope registry.
 */
@Module
public class CartItemHolderModule {

  public final ProviderScope registry;

  public CartItemHolderModule(Application application) {
    registry = ProviderScope.getApplicationScope(application);
  }

  @Provides
  public CartRepository providePresenter() {
    return registry.toApplicationScope().getInstance(CartRepository.class);
  }
}

/*
 * Dagger module that resolves the application scope once, in its constructor, and then hands out
 * CartManager2 from that scope on demand.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

/**
 * Looks up CartManager2 in the application-scope registry instead of constructing one.
 */
@Module
public class CartItemHeaderHolderModule {

  public final ProviderScope registry;

  public CartItemHeaderHolderModule(Application application) {
    registry = ProviderScope.getApplicationScope(application);
  }

  /**
   * Whether repeated calls return the same manager is decided by the registry, not by this module.
   */
  @Provides
  public CartManager2 providePresenter() {
    return registry.toApplicationScope().getInstance(CartManager2.class);
  }
}

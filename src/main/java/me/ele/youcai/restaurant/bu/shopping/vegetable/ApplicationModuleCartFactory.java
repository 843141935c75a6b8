/*
 * Dagger factory that yields a CartManager by asking a stored ApplicationModule on every get call.
 * get delegates to provideCart, which refuses a null result from the module with a
 * NullPointerException. The static create wraps a module in a new factory.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

public final class ApplicationModuleCartFactory implements Factory<CartManager> {
  private static final boolean assertionsDisabled;
  /**
   * Supplied at construction. Each get calls its provideCart again rather than caching the first
   * result.
   */
  public final ApplicationModule module;

  static {
    assertionsDisabled = true;
  }

  @Override
  public CartManager get() {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(1722, 10344);
    if (localIncrementalChange != null) {
      return (CartManager)localIncrementalChange._access$dispatch(10344, new Object[] { this });
    }
    return provideCart();
  }

  public ApplicationModuleCartFactory(ApplicationModule paramApplicationModule)
  {
    InstantFixClassMap.get(1722, 10341);
    if ((!assertionsDisabled) && (paramApplicationModule == null)) {
      throw new AssertionError();
    }
    this.module = paramApplicationModule;
  }

  public CartManager provideCart() {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(1722, 10342);
    if (localIncrementalChange != null) {
      return (CartManager)localIncrementalChange._access$dispatch(10342, new Object[] { this });
    }
    CartManager localCartManager = this.module.provideCart();
    // Null is refused because the module method has no @Nullable annotation, so a field injected
    // from this factory never receives null.
    if (localCartManager == null)
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return localCartManager;
  }

  public static Factory<CartManager> create(ApplicationModule paramApplicationModule) {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(1722, 10343);
    if (localIncrementalChange != null) {
      return (Factory)localIncrementalChange._access$dispatch(10343, new Object[] { paramApplicationModule });
    }
    return new ApplicationModuleCartFactory(paramApplicationModule);
  }
}

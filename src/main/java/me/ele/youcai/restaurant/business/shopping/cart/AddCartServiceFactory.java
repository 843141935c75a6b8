/*
 * Factory that supplies CartManager from AddCartModule: both get and provide call
 * module.provideCartStore on each request and reject a null result.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.internal.Factory;

public final class AddCartServiceFactory implements Factory {
  public final AddCartModule module;

  @Override
  public Object get() {
    return provide();
  }

  public AddCartServiceFactory(AddCartModule module) {
    // A Java assert, checked only when assertions are enabled; otherwise a null module fails at
    // the first provide call.
    assert module != null;
    this.module = module;
  }

  public CartManager provide() {
    CartManager cartManager = module.provideCartStore();
    // A null CartManager fails here rather than leaving cartStore null for handleSuccess to
    // dereference.
    if (cartManager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return cartManager;
  }

  public static Factory<CartManager> create(AddCartModule module) {
    return new AddCartServiceFactory(module);
  }
}

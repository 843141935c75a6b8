package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.Component;

/**
 * The component type DaggerCartUpdateCallbackComponent builds: injects AddCartResponseHandler
 * (and so CartUpdateCallback) with the CartManager from AddCartModule.
 */
@Component(modules = {AddCartModule.class})
public interface CartUpdateCallbackComponent extends AddCartComponent {
}

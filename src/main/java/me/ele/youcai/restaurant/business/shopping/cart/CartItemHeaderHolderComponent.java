/*
 * Dagger component, registered under CartItemHeaderHolder, that injects a header holder with a
 * CartManager2 from CartItemHeaderHolderModule.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Component(modules = CartItemHeaderHolderModule.class)
@Injectable
@RegistryModule(classKey = CartItemHeaderHolder.class, module = "ok_components")
public interface CartItemHeaderHolderComponent {

  void inject(CartItemHeaderHolder holder);
}

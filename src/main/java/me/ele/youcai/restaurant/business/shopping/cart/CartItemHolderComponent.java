/*
 * Dagger component, registered under CartManager, that injects a CartManager with the CartManager2
 * supplied by CartItemHolderModule.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Component(modules = CartItemHolderModule.class)
@Injectable
@RegistryModule(classKey = CartManager.class, module = "ok_components")
public interface CartItemHolderComponent {

  void inject(CartManager manager);
}

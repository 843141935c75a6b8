/*
 * Dagger component, registered for CartAdapter, that injects the adapter's CartManager2 through
 * CartModule2.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Component(modules = CartModule2.class)
@Injectable
@RegistryModule(classKey = CartAdapter.class, module = "ok_components")
public interface CartAdapterComponent{
    void inject(CartAdapter cartAdapter);
}

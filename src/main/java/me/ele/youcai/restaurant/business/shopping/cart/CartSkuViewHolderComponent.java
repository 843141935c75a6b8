/*
 * Dagger component that uses CartSkuModule to inject a CartSkuViewHolder, and is registered under
 * that view holder's class.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Component(modules = {CartSkuModule.class})
@Injectable
@RegistryModule(classKey = CartSkuViewHolder.class, module = "ok_components")
public interface CartSkuViewHolderComponent {

    void inject(CartSkuViewHolder cartItemViewHolder);
}

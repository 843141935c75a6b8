/*
 * Dagger component that uses AddCartModule to fill the injected fields of an
 * AddCartResponseHandler, and is registered under that handler's class.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Component(modules = {AddCartModule.class})
@Injectable
@RegistryModule(classKey = AddCartResponseHandler.class, module = "ok_components")
public interface AddCartComponent {

    void inject(AddCartResponseHandler addCartResponseHandler);
}

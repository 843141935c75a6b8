/*
 * Declares an injector for OrderManager backed by CartModule bindings, registered under the
 * OrderManager class key.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Injectable
@RegistryModule(classKey = OrderManager.class, module = "ok_components")
@Component(modules = CartModule.class)
public interface CartComponent {
    void injectActivity(OrderManager target);
}

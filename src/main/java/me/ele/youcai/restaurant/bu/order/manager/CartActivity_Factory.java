/*
 * Builds OrderManager objects on demand: each get call constructs a new OrderManager, then hands
 * it to the supplied members injector to fill its fields before returning it.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CartActivity_Factory implements Factory<OrderManager> {
    public final MembersInjector<OrderManager> membersInjector;

    public CartActivity_Factory(MembersInjector<OrderManager> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public OrderManager get() {
        return createInstance();
    }

    public OrderManager createInstance() {
        // Injection follows construction, so injected fields are still unset while the constructor
        // runs.
        OrderManager instance = new OrderManager();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<OrderManager> create(MembersInjector<OrderManager> membersInjector) {
        return new CartActivity_Factory(membersInjector);
    }
}

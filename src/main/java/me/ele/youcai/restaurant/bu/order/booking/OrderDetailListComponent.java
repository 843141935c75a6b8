/*
 * Dagger component built from UserModule that injects an OrderDetailListView, registered under
 * that view class in the "ok_components" registry.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Component(modules = UserModule.class)
@RegistryModule(classKey = OrderDetailListView.class, module = "ok_components")
@Injectable
public interface OrderDetailListComponent {

    void inject(OrderDetailListView mOrderDetailsListView);

}

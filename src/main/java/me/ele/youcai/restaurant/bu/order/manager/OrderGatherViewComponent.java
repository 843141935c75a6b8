/*
 * Declares the injection component for OrderGatherView, assembled from OrderGatherViewModule, and
 * its single inject method fills a view's fields.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Injectable
@Component(modules = {OrderGatherViewModule.class})
@RegistryModule(classKey = OrderGatherView.class, module = "ok_components")
public interface OrderGatherViewComponent {
  void inject(OrderGatherView instance);
}

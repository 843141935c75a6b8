/*
 * Declares the injection component for OrderListItemViewHolder, built from
 * OrderListItemViewHolderModule, and its inject method fills a holder's fields.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Injectable
@Component(modules = {OrderListItemViewHolderModule.class})
@RegistryModule(classKey = OrderListItemViewHolder.class, module = "ok_components")
public interface OrderListItemViewHolderComponent {
  void inject(OrderListItemViewHolder instance);
}

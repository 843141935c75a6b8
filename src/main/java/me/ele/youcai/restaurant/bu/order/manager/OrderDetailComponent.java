/*
 * Dagger component registered for OrderDetailActivity; inject fills that activity's fields from
 * OrderDetailModule under OmniScope.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@Component(modules = OrderDetailModule.class)
@OmniScope
@RegistryModule(classKey = OrderDetailActivity.class, module = "ok_components")
public interface OrderDetailComponent {
    void inject(OrderDetailActivity activity);
}

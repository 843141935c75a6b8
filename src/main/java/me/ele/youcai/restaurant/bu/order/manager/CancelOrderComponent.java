/*
 * Dagger component registered for CancelOrderActivity, built from ServiceProviderModule under
 * OmniScope; inject fills that activity's injected fields.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@Component(modules = ServiceProviderModule.class)
@OmniScope
@RegistryModule(classKey = CancelOrderActivity.class, module = "ok_components")
public interface CancelOrderComponent {
    void inject(CancelOrderActivity activity);
}

/*
 * Dagger component for ApplyAfterSalesActivity. It is built from ApplyAfterSalesModule under
 * OmniScope and registered in the ok_components registry, keyed by the activity class.
 */
package me.ele.youcai.restaurant.bu.order.svc;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@OmniScope
@RegistryModule(module = "ok_components", classKey = ApplyAfterSalesActivity.class)
@Component(modules = ApplyAfterSalesModule.class)
public interface ApplyAfterSalesComponent {
    void inject(ApplyAfterSalesActivity target);
}

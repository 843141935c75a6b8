/*
 * Dagger component built from ActivityModule that injects a ConfirmOrderActivity, registered under
 * that activity class in the "ok_components" registry.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@OmniScope
@Component(modules = ActivityModule.class)
@RegistryModule(classKey = ConfirmOrderActivity.class, module = "ok_components")
public interface ConfirmOrderComponent {

    void inject(ConfirmOrderActivity confirmOrderActivity);

}

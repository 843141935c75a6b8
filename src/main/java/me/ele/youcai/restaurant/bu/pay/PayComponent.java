/*
 * Declares the pay component, built from PayModule, whose one job is injecting a PayActivity; it
 * is registered under PayActivity in the "ok_components" registry.
 */
package me.ele.youcai.restaurant.bu.pay;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@Component(modules = {PayModule.class})
@OmniScope
@RegistryModule(classKey = PayActivity.class, module = "ok_components")
public interface PayComponent {

    void inject(PayActivity payActivity_DaggerModule);
}

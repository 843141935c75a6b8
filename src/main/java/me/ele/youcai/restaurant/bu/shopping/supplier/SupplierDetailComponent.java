/*
 * Declares a Dagger component built from SupplierDetailModule that injects SupplierDetailActivity,
 * registered under that activity class in the "ok_components" registry group.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@OmniScope
@Component(modules = {SupplierDetailModule.class})
@RegistryModule(classKey = SupplierDetailActivity.class, module = "ok_components")
public interface SupplierDetailComponent {
    void inject(SupplierDetailActivity supplierDetailActivity);
}

/*
 * Dagger component built from SkuModule whose only injection target is SupplierDetailLoader,
 * registered under that class as its key.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Component(modules = {SkuModule.class})
@RegistryModule(module = "ok_components", classKey = SupplierDetailLoader.class)
@Injectable
public interface SkuComponent {
    void inject(SupplierDetailLoader supplierDetailLoader);
}

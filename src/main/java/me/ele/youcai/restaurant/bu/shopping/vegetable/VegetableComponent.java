/*
 * Dagger component built from VegetableModule whose one method fills SkuSectionListAdapter; it is
 * tagged with that class as key under the module name ok_components.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Component(modules = {VegetableModule.class})
@Injectable
@RegistryModule(classKey = SkuSectionListAdapter.class, module = "ok_components")
public interface VegetableComponent {

    void inject(SkuSectionListAdapter skuSectionListAdapter);

}

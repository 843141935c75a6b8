/*
 * Fragment-scoped Dagger component over SkuInfoFragmentModule that injects a SkuInfoFragment,
 * registered under that fragment class in ok_components.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import dagger.Component;

import me.ele.omniknight.scope.FragmentScope;
import me.ele.rc.RegistryModule;

@FragmentScope
@Component(modules = SkuInfoFragmentModule.class)
@RegistryModule(classKey = SkuInfoFragment.class, module = "ok_components")
public interface SkuInfoFragmentComponent {
    void injectSkuInfoFragment(SkuInfoFragment skuInfoFragment);
}

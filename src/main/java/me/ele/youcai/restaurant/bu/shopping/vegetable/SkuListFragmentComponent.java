/*
 * Fragment-scoped Dagger component, registered under the SkuListFragment key, that injects a
 * SkuListFragment using SkuListFragmentModule bindings.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import dagger.Component;

import me.ele.omniknight.scope.FragmentScope;
import me.ele.rc.RegistryModule;

@Component(modules = {SkuListFragmentModule.class})
@FragmentScope
@RegistryModule(classKey = SkuListFragment.class, module = "ok_components")
public interface SkuListFragmentComponent {

    void inject(SkuListFragment fragment);

}

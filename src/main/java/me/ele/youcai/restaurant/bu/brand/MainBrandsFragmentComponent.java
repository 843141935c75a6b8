/*
 * Dagger component interface for MainBrandsFragment, built from MainBrandsFragmentModule in
 * fragment scope and registered for lookup by the fragment class.
 */
package me.ele.youcai.restaurant.bu.brand;

import dagger.Component;

import me.ele.omniknight.scope.FragmentScope;
import me.ele.rc.RegistryModule;

@Component(modules = MainBrandsFragmentModule.class)
@FragmentScope
@RegistryModule(classKey = MainBrandsFragment.class, module = "ok_components")
public interface MainBrandsFragmentComponent {
    void injectMembers(MainBrandsFragment fragment);
}

/*
 * Declares the Dagger component that injects HomeCategoryFragment from HomeCategoryFragmentModule.
 * It is fragment-scoped and registered under the fragment class in the ok_components registry.
 */
package me.ele.youcai.restaurant.business.home;

import dagger.Component;

import me.ele.omniknight.scope.FragmentScope;
import me.ele.rc.RegistryModule;

@Component(modules = {HomeCategoryFragmentModule.class})
@FragmentScope
@RegistryModule(classKey = HomeCategoryFragment.class, module = "ok_components")
public interface HomeCategoryFragmentComponent {
    void inject(HomeCategoryFragment homeCategoryFragment);
}

/*
 * Dagger component, scoped to a fragment, that injects BrandCategoryFragment from BrandModule and
 * is registered under the "ok_components" key for that fragment class.
 */
package me.ele.youcai.restaurant.bu.brand;

import dagger.Component;

import me.ele.omniknight.scope.FragmentScope;
import me.ele.rc.RegistryModule;

@FragmentScope
@Component(modules = BrandModule.class)
@RegistryModule(module = "ok_components", classKey = BrandCategoryFragment.class)
public interface BrandCategoryComponent {
    void inject(BrandCategoryFragment brandFragment);
}

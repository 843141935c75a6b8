/*
 * Declares a fragment-scoped component, registered under the CategoryFragment key, that injects a
 * CategoryFragment with what CategoryFragmentModule provides.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import dagger.Component;

import me.ele.omniknight.scope.FragmentScope;
import me.ele.rc.RegistryModule;

@Component(modules = CategoryFragmentModule.class)
@FragmentScope
@RegistryModule(classKey = CategoryFragment.class, module = "ok_components")
public interface CategoryFragmentComponent {
    void inject(CategoryFragment fragment);
}

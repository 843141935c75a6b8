/*
 * Fragment-scoped Dagger component, registered under the BrandDetailFragment class key, that fills
 * the fragment's injected fields from BrandDetailModule.
 */
package me.ele.youcai.restaurant.bu.brand.detail;

import dagger.Component;

import me.ele.omniknight.scope.FragmentScope;
import me.ele.rc.RegistryModule;

@FragmentScope
@RegistryModule(classKey = BrandDetailFragment.class, module = "ok_components")
@Component(modules = BrandDetailModule.class)
public interface BrandDetailComponent {
    void inject(BrandDetailFragment brandDetailFragment);
}

/*
 * Dagger component that injects a SelectedFragment from SelectedFragmentModule, registered under
 * the fragment class in the "ok_components" registry.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import dagger.Component;

import me.ele.omniknight.scope.FragmentScope;
import me.ele.rc.RegistryModule;

@Component(
        modules = SelectedFragmentModule.class
)
@FragmentScope
@RegistryModule(classKey = SelectedFragment.class, module = "ok_components")
public interface SelectedFragmentComponent {
	void inject(SelectedFragment injected);
}

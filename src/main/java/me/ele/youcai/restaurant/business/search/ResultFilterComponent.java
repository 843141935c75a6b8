/*
 * Component for ResultFilterFragment, built from ResultFilterModule and scoped to the fragment.
 * The registry annotation files it under ok_components, keyed by that fragment class.
 */
package me.ele.youcai.restaurant.business.search;

import dagger.Component;

import me.ele.omniknight.scope.FragmentScope;
import me.ele.rc.RegistryModule;

@Component(
        modules = ResultFilterModule.class
)
@FragmentScope
@RegistryModule(
        classKey = ResultFilterFragment.class,
        module = "ok_components"
)
public interface ResultFilterComponent {
    public void inject(ResultFilterFragment fragment);
}

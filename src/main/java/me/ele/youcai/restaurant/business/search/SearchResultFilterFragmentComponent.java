/*
 * Dagger component in fragment scope, registered under ok_components for
 * SearchResultFilterFragment, that injects the fragment from SearchResultFilterFragmentModule.
 */
package me.ele.youcai.restaurant.business.search;

import dagger.Component;

import me.ele.omniknight.scope.FragmentScope;
import me.ele.rc.RegistryModule;

@FragmentScope
@Component(modules = SearchResultFilterFragmentModule.class)
@RegistryModule(module = "ok_components", classKey = SearchResultFilterFragment.class)
public interface SearchResultFilterFragmentComponent {

    void inject(SearchResultFilterFragment searchResultFragment);
}

/*
 * Dagger component in OmniScope, built from SearchResultActivityModule and registered in
 * "ok_components" under SearchResultActivity; inject fills that activity's injectable fields.
 */
package me.ele.youcai.restaurant.business.search;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@OmniScope
@RegistryModule(classKey = SearchResultActivity.class, module = "ok_components")
@Component(modules = SearchResultActivityModule.class)
public interface SearchResultComponent {
    void inject(SearchResultActivity searchResultActivity);
}

/*
 * Dagger component in OmniScope, registered under ok_components for SearchSkuListResultActivity,
 * that injects that activity from SearchSkuListResultActivityModule.
 */
package me.ele.youcai.restaurant.business.search;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@OmniScope
@Component(modules = SearchSkuListResultActivityModule.class)
@RegistryModule(module = "ok_components", classKey = SearchSkuListResultActivity.class)
public interface SearchSkuListResultActivityComponent {

    void inject(SearchSkuListResultActivity searchSkuListResultActivity);
}

/*
 * Dagger component, registered under the AdCache key, that fills AdCache members from
 * ActivityModule bindings.
 */
package me.ele.youcai.restaurant.component;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@OmniScope
@Component(modules = {ActivityModule.class})
@RegistryModule(classKey = AdCache.class, module = "ok_components")
public interface AdCacheComponent {
    void inject(AdCache adCache);
}

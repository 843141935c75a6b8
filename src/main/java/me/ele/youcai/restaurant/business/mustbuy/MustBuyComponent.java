/*
 * Dagger component that injects MustBuyLoader through MustBuyModule in fragment scope, registered
 * under MustBuyLoader's class key in the ok_components registry.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import dagger.Component;

import me.ele.omniknight.scope.FragmentScope;
import me.ele.rc.RegistryModule;

@Component(modules = MustBuyModule.class)
@FragmentScope
@RegistryModule(classKey= MustBuyLoader.class, module = "ok_components")
public interface MustBuyComponent {
    void inject(MustBuyLoader instance);
}

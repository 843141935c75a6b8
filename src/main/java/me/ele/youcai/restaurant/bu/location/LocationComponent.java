/*
 * Declares the Dagger component that fills LocationFragment's injected fields in fragment scope,
 * using LocationModule.
 */
package me.ele.youcai.restaurant.bu.location;

import dagger.Component;

import me.ele.omniknight.scope.FragmentScope;
import me.ele.rc.RegistryModule;

@Component(modules = LocationModule.class)
@FragmentScope
@RegistryModule(classKey = LocationFragment.class, module = "ok_components")
public interface LocationComponent {
    void injectMembers(LocationFragment fragment);
}

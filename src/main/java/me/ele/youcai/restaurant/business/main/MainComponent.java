/*
 * Declares a component built from MainModule whose inject method fills a MainActivity, and
 * registers it under MainActivity in the ok_components registry.
 */
package me.ele.youcai.restaurant.business.main;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@OmniScope
@RegistryModule(classKey = MainActivity.class, module = "ok_components")
@Component(modules = {MainModule.class})
public interface MainComponent {
    void inject(MainActivity mainActivity);
}

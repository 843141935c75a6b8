/*
 * Declares the LauncherActivity injection entry point, fed by LauncherActivityModule and
 * registered by class key under ok_components.
 */
package me.ele.youcai.restaurant.component;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@OmniScope
@Component(modules = LauncherActivityModule.class)
@RegistryModule(classKey = LauncherActivity.class, module = "ok_components")
public interface LauncherActivityComponent {

    void inject(LauncherActivity instance);

}

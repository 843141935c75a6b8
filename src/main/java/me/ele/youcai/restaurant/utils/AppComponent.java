/*
 * Declares a Dagger component built from AppModule under OmniScope, whose one method injects
 * dependencies into a UILImageLoader instance.
 */
package me.ele.youcai.restaurant.utils;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@OmniScope
@RegistryModule(classKey = UILImageLoader.class, module = "ok_components")
@Component(modules = AppModule.class)
public interface AppComponent {
    void injectImageLoader(UILImageLoader loader);
}

/*
 * Dagger component, built from AppModule2, that fills BaseApplication's injected members; it is
 * registered under the BaseApplication key.
 */
package me.ele.youcai.restaurant.base;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Injectable
@Component(modules = AppModule2.class)
@RegistryModule(classKey = BaseApplication.class, module = "ok_components")
public interface AppComponent2 {

    void inject(BaseApplication application);
}

/*
 * Dagger component built from AppModule whose single inject method fills the injectable fields of
 * an AppSettings instance.
 */
package me.ele.youcai.restaurant.base;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Component(modules = AppModule.class)
@Injectable
@RegistryModule(classKey = AppSettings.class, module = "ok_components")
public interface AppComponent {

    void inject(AppSettings appSettings);

}

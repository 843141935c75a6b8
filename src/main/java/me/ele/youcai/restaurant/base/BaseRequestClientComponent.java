/*
 * Dagger component that gets its UserSession from UserModule and injects it into a
 * BaseRequestClient; it is registered under the BaseRequestClient class key in the ok_components
 * module.
 */
package me.ele.youcai.restaurant.base;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Component(modules = UserModule.class)
@Injectable
@RegistryModule(classKey = BaseRequestClient.class, module = "ok_components")
public interface BaseRequestClientComponent {

    void inject(BaseRequestClient baseRequestClient);

}

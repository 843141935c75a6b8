/*
 * Dagger component that uses NaposModule to fill the injected fields of a NaposLogin, registered
 * under the NaposLogin class key.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Component(modules = NaposModule.class)
@Injectable
@RegistryModule(classKey = NaposLogin.class, module = "ok_components")
public interface NaposComponent {

    void inject(NaposLogin login);

}

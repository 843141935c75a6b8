/*
 * Declares the single injection entry point for YCBusiness. It is backed by YCBusinessModule and
 * registered under the YCBusiness class key.
 */
package me.ele.youcai.restaurant.plugin;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Injectable
@Component(modules = {YCBusinessModule.class})
@RegistryModule(classKey = YCBusiness.class, module = "ok_components")
public interface YCBusinessComponent {

  void inject(YCBusiness context);

}

/*
 * Dagger component in OmniScope that injects a NaposInvokeActivity through NaposActivityModule,
 * registered under that activity's class key.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@OmniScope
@Component(modules = NaposActivityModule.class)
@RegistryModule(classKey = NaposInvokeActivity.class, module = "ok_components")
public interface NaposInvokeComponent {
  void inject(NaposInvokeActivity activity);
}

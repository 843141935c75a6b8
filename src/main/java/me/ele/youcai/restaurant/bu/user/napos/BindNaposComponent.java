/*
 * Dagger component, scoped with OmniScope and registered under BindNaposActivity, that fills the
 * activity's injected fields from BindNaposModule's bindings.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@OmniScope
@RegistryModule(classKey = BindNaposActivity.class, module = "ok_components")
@Component(modules = BindNaposModule.class)
public interface BindNaposComponent {
    void inject(BindNaposActivity activity);
}

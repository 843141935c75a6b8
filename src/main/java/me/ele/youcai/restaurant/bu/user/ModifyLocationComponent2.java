/*
 * Dagger component built from ModifyLocationModule and registered in ok_components with
 * ModifyLocationActivity as its key; injectActivity fills that activity's fields.
 */
package me.ele.youcai.restaurant.bu.user;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@Component(modules = ModifyLocationModule.class)
@OmniScope
@RegistryModule(module = "ok_components", classKey = ModifyLocationActivity.class)
public interface ModifyLocationComponent2 {

    void injectActivity(ModifyLocationActivity activity);

}

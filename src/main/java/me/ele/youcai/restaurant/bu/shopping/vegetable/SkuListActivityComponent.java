/*
 * OmniScope Dagger component over ActivityModule that injects a SkuListActivity, registered under
 * that activity class in ok_components.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@OmniScope
@Component(modules = ActivityModule.class)
@RegistryModule(classKey = SkuListActivity.class, module = "ok_components")
public interface SkuListActivityComponent {
    void injectSkuListActivity(SkuListActivity skuListActivity);

}

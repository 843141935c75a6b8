/*
 * Declares the Dagger component for the full-cut shop list activity. It is built from
 * FullCutShopListModule and registered under that activity class in the ok_components registry,
 * and its single method injects an activity's fields.
 */
package me.ele.youcai.restaurant.bu.special;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@Component(modules = FullCutShopListModule.class)
@OmniScope
@RegistryModule(classKey = FullCutShopListActivity.class, module = "ok_components")
public interface FullCutShopListComponent {
    void inject(FullCutShopListActivity fullCutShopListActivity);
}

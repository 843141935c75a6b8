/*
 * Declares the injection entry point that fills a SkuActivity from SkuActivityModule, scoped with
 * OmniScope and registered under SkuActivity.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@OmniScope
@Component(modules = {SkuActivityModule.class})
@RegistryModule(classKey = SkuActivity.class, module = "ok_components")
public interface SkuActivityComponent {
    void inject(SkuActivity skuActivity);
}

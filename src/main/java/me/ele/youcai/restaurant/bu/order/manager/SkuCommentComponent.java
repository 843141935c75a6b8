/*
 * Dagger component, registered for SkuCommentActivity under ok_components, that injects the
 * activity from the bindings of ImageLoaderModule.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@OmniScope
@RegistryModule(module = "ok_components", classKey = SkuCommentActivity.class)
@Component(
        modules = {
                ImageLoaderModule.class
        }
)
public interface SkuCommentComponent {
    void inject(SkuCommentActivity activity);
}

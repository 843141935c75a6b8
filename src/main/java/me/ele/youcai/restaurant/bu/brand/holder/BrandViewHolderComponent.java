/*
 * Dagger component built from BrandViewHolderModule, with one method that injects a
 * BrandSkuItemViewHolder. It is registered in ok_components with BrandSkuItemViewHolder's class as
 * the key.
 */
package me.ele.youcai.restaurant.bu.brand.holder;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Component(modules = BrandViewHolderModule.class)
@Injectable
@RegistryModule(module = "ok_components", classKey = BrandSkuItemViewHolder.class)
public interface BrandViewHolderComponent {
    void inject(BrandSkuItemViewHolder holder);
}

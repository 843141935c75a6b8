/*
 * Dagger component over SkuModule that injects AbstractSkuHolder fields, registered under the
 * AbstractSkuHolder class key.
 */
package me.ele.youcai.restaurant.bu.base;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

/**
 * 只是用来产生Inject方法的Component
 */
@Injectable
@RegistryModule(classKey = AbstractSkuHolder.class, module = "ok_components")
@Component(modules = {SkuModule.class})
public interface SkuComponent {

    void inject(AbstractSkuHolder holder);
}

/*
 * Declares the Dagger component that injects a RepurchaseView from RepurchaseModule. It is
 * registered under the RepurchaseView class key in the ok_components registry.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

/**
 * 复购组件
 */
@Component(modules = RepurchaseModule.class)
@Injectable
@RegistryModule(classKey = RepurchaseView.class, module = "ok_components")
public interface RepurchaseComponent {
    void inject(RepurchaseView repurchaseView);
}

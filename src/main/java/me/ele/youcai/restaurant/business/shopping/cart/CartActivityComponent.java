/*
 * Dagger component, registered under CartActivity in the ok_components registry, that injects
 * CartActivity from CartModule under OmniScope.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@Component(modules = CartModule.class)
@OmniScope
@RegistryModule(classKey = CartActivity.class, module = "ok_components")
public interface CartActivityComponent {

  void inject(CartActivity activity);
}

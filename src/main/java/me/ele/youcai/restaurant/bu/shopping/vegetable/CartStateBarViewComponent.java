/*
 * Dagger component interface, registered under the CartStateBarView key, that injects a
 * CartStateBarView using VegetableModule2 bindings.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@Component(modules = VegetableModule2.class)
@Injectable
@RegistryModule(classKey = CartStateBarView.class, module = "ok_components")
public interface CartStateBarViewComponent {
    void inject(CartStateBarView cartStateBarView);
}

/*
 * Fragment-scoped Dagger component, registered for CartFragment, that injects the fragment using
 * CartFragmentModule.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import dagger.Component;

import me.ele.omniknight.scope.FragmentScope;
import me.ele.rc.RegistryModule;

@Component(modules = CartFragmentModule.class)
@FragmentScope
@RegistryModule(classKey = CartFragment.class, module = "ok_components")
public interface CartFragmentComponent {
    void inject(CartFragment cartFragment);
}

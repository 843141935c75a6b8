/*
 * Declares the fragment-scoped component that injects a RestaurantInfoFragment from
 * RestaurantInfoFragmentModule, registered under ok_components and keyed by the fragment class.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import dagger.Component;

import me.ele.omniknight.scope.FragmentScope;
import me.ele.rc.RegistryModule;

@FragmentScope
@Component(modules = RestaurantInfoFragmentModule.class)
@RegistryModule(module = "ok_components", classKey = RestaurantInfoFragment.class)
public interface RestaurantInfoFragmentComponent {
    void inject(RestaurantInfoFragment fragment);
}

/*
 * A fragment-scoped Dagger component, registered under HomeFragment, that injects a HomeFragment
 * using HomeModule.
 */
package me.ele.youcai.restaurant.business.home;

import dagger.Component;

import me.ele.rc.RegistryModule;

@Component(modules = HomeModule.class)
@me.ele.omniknight.scope.FragmentScope
@RegistryModule(classKey = HomeFragment.class, module = "ok_components")
public interface HomeComponent {
  void inject(HomeFragment fragment);
}

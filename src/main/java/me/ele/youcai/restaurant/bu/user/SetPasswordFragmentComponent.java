/*
 * Fragment-scoped Dagger component built from SetPasswordFragmentModule and registered under the
 * SetPasswordFragment key to inject that fragment.
 */
package me.ele.youcai.restaurant.bu.user;

import dagger.Component;

import me.ele.omniknight.scope.FragmentScope;
import me.ele.rc.RegistryModule;

@Component(modules = {SetPasswordFragmentModule.class})
@FragmentScope
@RegistryModule(classKey = SetPasswordFragment.class,
        module = "ok_components")
public interface SetPasswordFragmentComponent {

    void inject(SetPasswordFragment fragment);

}

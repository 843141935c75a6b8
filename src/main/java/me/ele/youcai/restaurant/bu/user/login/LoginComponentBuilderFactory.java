/*
 * Builds, on demand, the Dagger component and module for a login fragment held through a weak
 * reference, and registers that builder under LoginFragment. The fragment is read from the
 * reference each time a module is made, so if it has already been collected, null is passed to
 * LoginModule2.
 */
package me.ele.youcai.restaurant.bu.user.login;

import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = LoginFragment.class, module = "ok_component_builders")
public class LoginComponentBuilderFactory implements ComponentBuilder<Fragment, LoginComponent2, LoginModule2> {
    @Override
    public ComponentAndModule build(final WeakReference<Fragment> fragmentRef) {
        return new ComponentAndModule() {
            public LoginComponent2 createComponent() {
                return DaggerLoginFragmentComponent.builder().loginFragmentModule(createModule()).build();
            }

            // Every component() or module() call builds a new module, so two calls never share one
            // instance.
            public LoginModule2 createModule() {
                return new LoginModule2(fragmentRef.get());
            }

            @Override
            public Object component() {
                return createComponent();
            }

            @Override
            public Object module() {
                return createModule();
            }
        };
    }
}

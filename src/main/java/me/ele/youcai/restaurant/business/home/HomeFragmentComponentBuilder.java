/*
 * Registers a builder under the HomeFragment class key whose build wraps a weak fragment reference
 * in an object that creates the home dependency component and module on demand.
 */
package me.ele.youcai.restaurant.business.home;

import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = HomeFragment.class, module = "ok_component_builders")
public class HomeFragmentComponentBuilder implements ComponentBuilder<Fragment, HomeComponent, HomeModule> {
    @Override
    public ComponentAndModule build(final WeakReference<Fragment> fragmentRef) {
        return new ComponentAndModule() {
            @Override
            public Object component() {
                return buildComponent();
            }

            @Override
            public Object module() {
                return buildModule();
            }

            // Calls buildModule itself, so component() and module() each make a separate
            // HomeModule; the fragment is read from the weak reference at that moment and is null
            // once it has been collected.
            public HomeComponent buildComponent() {
                return DaggerHomeFragmentComponent.builder().setModule(buildModule()).build();
            }

            public HomeModule buildModule() {
                return new HomeModule(fragmentRef.get());
            }
        };
    }
}

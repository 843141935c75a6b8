/*
 * Supplies the dependency-injection component and module for a RestaurantInfoFragment. build wraps
 * a weak reference to the fragment in a ComponentAndModule whose component() builds a
 * DaggerRestaurantInfoFragmentComponent around a new RestaurantInfoFragmentModule, and whose
 * module() returns a module on its own.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = RestaurantInfoFragment.class, module = "ok_component_builders")
public class RestaurantInfoComponentBuilder implements ComponentBuilder<Fragment, RestaurantInfoFragmentComponent, RestaurantInfoFragmentModule> {

    @Override
    public ComponentAndModule build(WeakReference<Fragment> reference) {
        return new ComponentAndModule() {

            @Override
            public Object component() {
                return createComponent();
            }

            @Override
            public Object module() {
                return createModule();
            }

            public RestaurantInfoFragmentComponent createComponent() {
                return DaggerRestaurantInfoFragmentComponent.builder().setModule(createModule()).build();
            }

            public RestaurantInfoFragmentModule createModule() {
                // reference.get() is read on every call, so it yields null once the fragment has
                // been collected. Each call also makes a new module, so component() and module()
                // never share one instance.
                return new RestaurantInfoFragmentModule(reference.get());
            }
        };
    }
}

/*
 * Registered under HomeCategoryFragment in the ok_component_builders registry. It turns a weak
 * fragment reference into a lazy pair of component and module. Nothing is built until component()
 * or module() is called. Each call builds afresh, so every component() call creates a new module
 * and a new component, and module() returns a module separate from any component's.
 */
package me.ele.youcai.restaurant.business.home;

import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = HomeCategoryFragment.class, module = "ok_component_builders")
public class HomeCategoryFragmentComponentFactory implements ComponentBuilder<Fragment, HomeCategoryFragmentComponent, HomeCategoryFragmentModule> {
    @Override
    public ComponentAndModule<HomeCategoryFragmentComponent, HomeCategoryFragmentModule> build(final WeakReference<Fragment> fragmentRef) {
        return new ComponentAndModule<HomeCategoryFragmentComponent, HomeCategoryFragmentModule>() {
            @Override
            public HomeCategoryFragmentComponent component() {
                return buildComponent();
            }

            @Override
            public HomeCategoryFragmentModule module() {
                return buildModule();
            }

            public HomeCategoryFragmentComponent buildComponent() {
                // Creates a brand-new module for each component, reading the fragment reference at
                // that moment.
                return DaggerHomeCategoryFragmentComponent.builder().setModule(buildModule()).build();
            }

            public HomeCategoryFragmentModule buildModule() {
                // The fragment is taken from the weak reference only here; if it has already been
                // collected, get() returns null and the module constructor receives null.
                return new HomeCategoryFragmentModule((Fragment) fragmentRef.get());
            }
        };
    }
}

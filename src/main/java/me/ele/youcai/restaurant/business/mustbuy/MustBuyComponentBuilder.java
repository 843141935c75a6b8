/*
 * Builds, from a weak fragment reference, a pair made of a MustBuyComponent and a MustBuyModule,
 * and registers under MustBuyLoader's class key in the ok_component_builders registry. Each call
 * to component() or module() creates new instances, so the module inside the component is a
 * different object from the one module() returns. The fragment is read from the reference only
 * when a module is created, and it is null if the reference has been cleared.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = MustBuyLoader.class, module = "ok_component_builders")
public class MustBuyComponentBuilder implements ComponentBuilder<Fragment, MustBuyComponent, MustBuyModule> {
    @Override
    public ComponentAndModule build(final WeakReference<Fragment> fragmentRef) {
        return new ComponentAndModule() {
            @Override
            public Object component() {
                return createComponent();
            }

            @Override
            public Object module() {
                return createModule();
            }

            public MustBuyComponent createComponent() {
                return DaggerMustBuyComponent.builder().setModule(createModule()).build();
            }

            public MustBuyModule createModule() {
                return new MustBuyModule(fragmentRef.get());
            }
        };
    }
}

/*
 * Registers, through the RegistryModule annotation, a builder keyed to CartFragment in the
 * ok_component_builders group. build wraps a weak reference to the fragment in an anonymous
 * ComponentAndModule. Its module() makes a CartFragmentModule from whatever fragment the reference
 * still holds, and component() builds a DaggerCartFragmentComponent around another fresh module.
 * Nothing is cached, so each call creates new objects.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.support.v4.app.Fragment;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = CartFragment.class, module = "ok_component_builders")
public class CartComponentBuilder2 implements ComponentBuilder<Fragment, CartFragmentComponent, CartFragmentModule> {
    public CartComponentBuilder2() {
        InstantFixClassMap.get(1645, 9958);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Fragment> fragmentRef) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1645, 9959);
        return incrementalChange != null ? (ComponentAndModule) incrementalChange._access$dispatch(9959, this, fragmentRef) : new ComponentAndModule() {
            {
                InstantFixClassMap.get(1675, 10134);
            }

            @Override
            public Object component() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1675, 10138);
                return incrementalChange != null ? incrementalChange._access$dispatch(10138, this) : createComponent();
            }

            @Override
            public Object module() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1675, 10137);
                return incrementalChange != null ? incrementalChange._access$dispatch(10137, this) : createModule();
            }

            // Builds its own module through createModule, so the component and a later module()
            // call never share one module instance.
            public CartFragmentComponent createComponent() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1675, 10135);
                return incrementalChange != null ? (CartFragmentComponent) incrementalChange._access$dispatch(10135, this) : DaggerCartFragmentComponent.builder().cartFragmentModule(createModule()).build();
            }

            public CartFragmentModule createModule() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1675, 10136);
                return incrementalChange != null ? (CartFragmentModule) incrementalChange._access$dispatch(10136, this) : new CartFragmentModule((Fragment) fragmentRef.get());
            }
        };
    }
}

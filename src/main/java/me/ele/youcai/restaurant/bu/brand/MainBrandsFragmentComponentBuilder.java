/*
 * Registered under the MainBrandsFragment class, this builder turns a weak fragment reference into
 * a ComponentAndModule. Its component() builds a MainBrandsFragmentModule from the fragment and
 * passes it to DaggerMainBrandsFragmentComponent. No result is kept: each component() and module()
 * call creates new objects.
 */
package me.ele.youcai.restaurant.bu.brand;

import android.support.v4.app.Fragment;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(
        classKey = MainBrandsFragment.class,
        module = "ok_component_builders"
)
public class MainBrandsFragmentComponentBuilder implements ComponentBuilder<Fragment, MainBrandsFragmentComponent, MainBrandsFragmentModule> {
    public MainBrandsFragmentComponentBuilder() {
        InstantFixClassMap.get(811, 6411);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Fragment> fragmentRef) {
        // Every method here first asks InstantFixClassMap for an IncrementalChange; when one is
        // returned the call is handed to its dispatch and the body is skipped.
        IncrementalChange change = InstantFixClassMap.get(811, 6412);
        return change != null ? (ComponentAndModule) change._access$dispatch(6412, this, fragmentRef) : new ComponentAndModule() {
            {
                InstantFixClassMap.get(809, 6401);
            }

            public MainBrandsFragmentComponent buildComponent() {
                IncrementalChange change = InstantFixClassMap.get(809, 6402);
                return change != null ? (MainBrandsFragmentComponent) change._access$dispatch(6402, this) : DaggerMainBrandsFragmentComponent.builder().setModule(this.buildModule()).build();
            }

            public MainBrandsFragmentModule buildModule() {
                IncrementalChange change = InstantFixClassMap.get(809, 6403);
                // If the fragment has already been collected, get() returns null and the module is
                // built from null; the weak reference itself does not keep the fragment alive.
                return change != null ? (MainBrandsFragmentModule) change._access$dispatch(6403, this) : new MainBrandsFragmentModule((Fragment) fragmentRef.get());
            }

            @Override
            public Object module() {
                IncrementalChange change = InstantFixClassMap.get(809, 6404);
                // Returns a new module, separate from the one inside any component made by
                // component().
                return change != null ? change._access$dispatch(6404, this) : this.buildModule();
            }

            @Override
            public Object component() {
                IncrementalChange change = InstantFixClassMap.get(809, 6405);
                return change != null ? change._access$dispatch(6405, this) : this.buildComponent();
            }
        };
    }
}

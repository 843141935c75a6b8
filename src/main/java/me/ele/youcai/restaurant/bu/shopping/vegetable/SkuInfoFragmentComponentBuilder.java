/*
 * Builds a ComponentAndModule for a weakly held support Fragment, with both parts made lazily, and
 * is registered under the SkuInfoFragment key in ok_component_builders. build only captures
 * fragmentRef. component() produces a DaggerSkuInfoFragmentComponent from a new
 * SkuInfoFragmentModule. module() returns a separate new module, so no call reuses anything made
 * by an earlier one.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.support.v4.app.Fragment;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = SkuInfoFragment.class, module = "ok_component_builders")
public class SkuInfoFragmentComponentBuilder implements ComponentBuilder<Fragment, SkuInfoFragmentComponent, SkuInfoFragmentModule> {
    public SkuInfoFragmentComponentBuilder() {
		InstantFixClassMap.get(1825, 10697);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Fragment> fragmentRef) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1825, 10698);
		if (localIncrementalChange != null) {
			return (ComponentAndModule) localIncrementalChange._access$dispatch(10698, new Object[] { this, fragmentRef });
		}
		// fragmentRef is read only inside createModule, so the fragment must still be reachable
		// when component() or module() runs, not just when build is called.
		return new ComponentAndModule() {
            {
            	InstantFixClassMap.get(1733, 10390);
            }

            @Override
            public SkuInfoFragmentComponent component() {
            	IncrementalChange localIncrementalChange = InstantFixClassMap.get(1733, 10394);
            	if (localIncrementalChange != null) {
            		return (SkuInfoFragmentComponent) localIncrementalChange._access$dispatch(10394, new Object[] { this });
            	}
            	return createComponent();
            }

            @Override
            public SkuInfoFragmentModule module() {
            	IncrementalChange localIncrementalChange = InstantFixClassMap.get(1733, 10393);
            	if (localIncrementalChange != null) {
            		return (SkuInfoFragmentModule) localIncrementalChange._access$dispatch(10393, new Object[] { this });
            	}
            	return createModule();
            }

            public SkuInfoFragmentComponent createComponent() {
            	IncrementalChange localIncrementalChange = InstantFixClassMap.get(1733, 10391);
            	if (localIncrementalChange != null) {
            		return (SkuInfoFragmentComponent) localIncrementalChange._access$dispatch(10391, new Object[] { this });
            	}
                // The module built just now goes into the builder. Two component() calls therefore
                // give two components, two modules and two getFragmentScope lookups.
                return DaggerSkuInfoFragmentComponent.builder()
                        .module(createModule())
                        .build();
            }

            public SkuInfoFragmentModule createModule() {
            	IncrementalChange localIncrementalChange = InstantFixClassMap.get(1733, 10392);
            	if (localIncrementalChange != null) {
            		return (SkuInfoFragmentModule) localIncrementalChange._access$dispatch(10392, new Object[] { this });
            	}
                // Once the fragment has been collected, get returns null, and that null goes into
                // the module constructor unchanged.
                return new SkuInfoFragmentModule(fragmentRef.get());
            }
        };
    }
}

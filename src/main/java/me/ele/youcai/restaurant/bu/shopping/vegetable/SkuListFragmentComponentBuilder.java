/*
 * Factory, registered under the SkuListFragment key, that turns a weak reference to a support
 * Fragment into a component-and-module pair. The returned anonymous ComponentAndModule builds a
 * SkuListFragmentModule from the referenced fragment in buildModule, and a
 * SkuListFragmentComponent around another new module in buildComponent. component() and module()
 * simply delegate to these two methods. No result is cached, so each call creates fresh objects.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.support.v4.app.Fragment;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = SkuListFragment.class, module = "ok_component_builders")
public class SkuListFragmentComponentBuilder implements ComponentBuilder<Fragment, SkuListFragmentComponent, SkuListFragmentModule> {
    public SkuListFragmentComponentBuilder() {
        InstantFixClassMap.get(1755, 10486);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Fragment> fragmentRef) {
        final IncrementalChange fixContext = InstantFixClassMap.get(1755, 10487);
        if (fixContext != null) {
            return (ComponentAndModule) fixContext._access$dispatch(10487, this, fragmentRef);
        }
        return new ComponentAndModule() {
            {
                InstantFixClassMap.get(1720, 10331);
            }

            @Override
            public Object component() {
                // The return type is Object, so callers must cast the result to
                // SkuListFragmentComponent themselves.
                final IncrementalChange fixContext = InstantFixClassMap.get(1720, 10335);
                if (fixContext != null) {
                    return fixContext._access$dispatch(10335, this);
                }
                return buildComponent();
            }

            @Override
            public Object module() {
                final IncrementalChange fixContext = InstantFixClassMap.get(1720, 10334);
                if (fixContext != null) {
                    return fixContext._access$dispatch(10334, this);
                }
                return buildModule();
            }

            public SkuListFragmentComponent buildComponent() {
                final IncrementalChange fixContext = InstantFixClassMap.get(1720, 10332);
                if (fixContext != null) {
                    return (SkuListFragmentComponent) fixContext._access$dispatch(10332, this);
                }
                // The module passed here is a new one, separate from any module returned by
                // module().
                return DaggerSkuListFragmentComponent.builder().module(buildModule()).build();
            }

            public SkuListFragmentModule buildModule() {
                final IncrementalChange fixContext = InstantFixClassMap.get(1720, 10333);
                if (fixContext != null) {
                    return (SkuListFragmentModule) fixContext._access$dispatch(10333, this);
                }
                // If the fragment was collected before this point, get() returns null and the
                // module's constructor receives null.
                return new SkuListFragmentModule(fragmentRef.get());
            }
        };
    }
}

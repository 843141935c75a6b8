/*
 * Registered as the component builder for SkuActivity, it returns a ComponentAndModule that
 * creates the activity's Dagger component and module on demand from a weak reference to the
 * activity. Nothing is cached: each component() or module() call builds new objects, and
 * component() makes its own module through createModule(). The component and a separately fetched
 * module are therefore distinct instances. Each method can be redirected through
 * InstantFixClassMap before its body runs.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = SkuActivity.class, module = "ok_component_builders")
public class SkuComponentBuilder implements ComponentBuilder<Activity, SkuActivityComponent, SkuActivityModule> {
    public SkuComponentBuilder() {
        InstantFixClassMap.get(1831, 10744);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Activity> reference) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1831, 10745);
        if (incrementalChange != null) {
            return (ComponentAndModule) incrementalChange._access$dispatch(10745, this, reference);
        }
        return new ComponentAndModule() {
            {
                InstantFixClassMap.get(1718, 10299);
            }

            @Override
            public Object component() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1718, 10303);
                return incrementalChange != null ? incrementalChange._access$dispatch(10303, this) : createComponent();
            }

            @Override
            public Object module() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1718, 10302);
                return incrementalChange != null ? incrementalChange._access$dispatch(10302, this) : createModule();
            }

            public SkuActivityComponent createComponent() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1718, 10300);
                // The module given to the Dagger builder is made here fresh, not the one a caller
                // got from module().
                return incrementalChange != null ? (SkuActivityComponent) incrementalChange._access$dispatch(10300, this) : DaggerSkuActivityComponent.builder().setModule(createModule()).build();
            }

            public SkuActivityModule createModule() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1718, 10301);
                // reference.get() returns null once the activity has been collected, and in that
                // case the module is built with a null Activity.
                return incrementalChange != null ? (SkuActivityModule) incrementalChange._access$dispatch(10301, this) : new SkuActivityModule((Activity) reference.get());
            }
        };
    }
}

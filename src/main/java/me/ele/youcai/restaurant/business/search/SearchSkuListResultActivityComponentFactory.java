/*
 * Supplies, for SearchSkuListResultActivity, a ComponentAndModule pair that builds a
 * SearchSkuListResultActivityComponent and its SearchSkuListResultActivityModule on request. The
 * activity is held only through the WeakReference passed to build, and it is read each time a
 * module is made.
 */
package me.ele.youcai.restaurant.business.search;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

/**
 * The annotation ties this factory to the SearchSkuListResultActivity class key under the module
 * name ok_component_builders.
 */
@RegistryModule(classKey = SearchSkuListResultActivity.class, module = "ok_component_builders")
public class SearchSkuListResultActivityComponentFactory
        implements ComponentBuilder<Activity, SearchSkuListResultActivityComponent, SearchSkuListResultActivityModule> {
    public SearchSkuListResultActivityComponentFactory() {
        InstantFixClassMap.get(2092, 11976);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Activity> weakReference) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2092, 11977);
        // Nothing is built here; the returned object creates the module and component only when
        // component() or module() is called.
        return localIncrementalChange != null ? (ComponentAndModule) localIncrementalChange._access$dispatch(11977, this, weakReference) : new ComponentAndModule() {
            {
                InstantFixClassMap.get(2062, 11810);
            }

            public SearchSkuListResultActivityComponent buildComponent() {
                IncrementalChange localIncrementalChange = InstantFixClassMap.get(2062, 11811);
                // Each call builds a new module through buildModule and a new component from it.
                return localIncrementalChange != null ? (SearchSkuListResultActivityComponent) localIncrementalChange._access$dispatch(11811, this) : DaggerSearchSkuListResultActivityInjector.builder()
                        .setModule(this.buildModule()).build();
            }

            public SearchSkuListResultActivityModule buildModule() {
                IncrementalChange localIncrementalChange = InstantFixClassMap.get(2062, 11812);
                // Reads the activity at call time. If it has already been collected, get returns
                // null and the module is constructed with null.
                return localIncrementalChange != null ? (SearchSkuListResultActivityModule) localIncrementalChange._access$dispatch(11812, this) : new SearchSkuListResultActivityModule((Activity) weakReference.get());
            }

            @Override
            public Object component() {
                IncrementalChange localIncrementalChange = InstantFixClassMap.get(2062, 11814);
                // Calling component() and then module() yields two separate module instances,
                // since each path builds its own.
                return localIncrementalChange != null ? (Object) localIncrementalChange._access$dispatch(11814, this) : this.buildComponent();
            }

            @Override
            public Object module() {
                IncrementalChange localIncrementalChange = InstantFixClassMap.get(2062, 11813);
                return localIncrementalChange != null ? (Object) localIncrementalChange._access$dispatch(11813, this) : this.buildModule();
            }
        };
    }
}

/*
 * Builds the dependency-injection component and module for a ResultFilterFragment, and is
 * registered in the "ok_component_builders" registry under that fragment class. build returns an
 * object whose module() creates a fresh ResultFilterModule from the fragment held in the weak
 * reference. Its component() builds another such module and passes it into
 * ResultFilterFragmentComponentImpl. Nothing is cached, so component() and module() never share a
 * module instance.
 */
package me.ele.youcai.restaurant.business.search;

import android.support.v4.app.Fragment;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = ResultFilterFragment.class, module = "ok_component_builders")
public class ResultFilterComponentBuilder implements ComponentBuilder<Fragment, ResultFilterComponent, ResultFilterModule> {

    @Override
    public ComponentAndModule build(final WeakReference<Fragment> fragmentRef) {
        // If InstantFixClassMap returns a change object for this method, the call is dispatched to
        // it and its result is returned in place of the body below; the same check opens each
        // method of the returned object.
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2073, 11867);
        if (localIncrementalChange != null) return (ComponentAndModule) localIncrementalChange._access$dispatch(11867, this, fragmentRef);
        return new ComponentAndModule<ResultFilterComponent, ResultFilterModule>() {
            {
                InstantFixClassMap.get(2090, 11966);
            }

            public ResultFilterComponent component() {
                IncrementalChange localIncrementalChange = InstantFixClassMap.get(2090, 11970);
                if (localIncrementalChange != null) return (ResultFilterComponent) localIncrementalChange._access$dispatch(11970, this);
                return buildComponent();
            }

            public ResultFilterModule module() {
                IncrementalChange localIncrementalChange = InstantFixClassMap.get(2090, 11969);
                if (localIncrementalChange != null) return (ResultFilterModule) localIncrementalChange._access$dispatch(11969, this);
                return buildModule();
            }

            public ResultFilterComponent buildComponent() {
                IncrementalChange localIncrementalChange = InstantFixClassMap.get(2090, 11967);
                if (localIncrementalChange != null) return (ResultFilterComponent) localIncrementalChange._access$dispatch(11967, this);
                // Each call builds a new module and a new component around it, so two calls to
                // component() give two separate object graphs.
                return ResultFilterFragmentComponentImpl.builder().setModule(buildModule()).build();
            }

            public ResultFilterModule buildModule() {
                IncrementalChange localIncrementalChange = InstantFixClassMap.get(2090, 11968);
                if (localIncrementalChange != null) return (ResultFilterModule) localIncrementalChange._access$dispatch(11968, this);
                // The fragment is read from the weak reference only at this point; if it has
                // already been collected, get() yields null and the module is given null.
                return new ResultFilterModule((Fragment)fragmentRef.get());
            }
        };
    }
}

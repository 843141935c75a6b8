/*
 * Registers, under LocationFragment's class key, a builder that turns a weak fragment reference
 * into a ComponentAndModule. That object builds a LocationModule around the referenced fragment
 * and a LocationComponent wired with such a module, each only when asked for.
 */
package me.ele.youcai.restaurant.bu.location;

import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = LocationFragment.class, module = "ok_component_builders")
public class LocationFragmentBuilder implements ComponentBuilder<Fragment, LocationComponent, LocationModule> {

    @Override
    public ComponentAndModule build(final WeakReference<Fragment> ref) {
        // Every call to component() or module() builds a new object, and component() makes its own
        // module instead of reusing the one module() returns, so the two are always separate
        // instances.
        return new ComponentAndModule() {
            @Override
            public Object component() {
                return buildComponent();
            }

            @Override
            public Object module() {
                return buildModule();
            }

            public LocationComponent buildComponent() {
                return LocationComponentImpl.builder().setLocationModule(buildModule()).build();
            }

            public LocationModule buildModule() {
                // The weak reference is read only at this point, so if the fragment has already
                // been collected the module is built with null.
                return new LocationModule(ref.get());
            }
        };
    }
}

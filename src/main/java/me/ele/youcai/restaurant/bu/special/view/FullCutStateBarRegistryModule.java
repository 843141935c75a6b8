/*
 * Builds, for a FullCutStateBarView, a pair made of a Dagger component and the CartModule it is
 * built from, both tied to an Application held through a weak reference. build returns an
 * anonymous ComponentAndModule: component() builds a DaggerFullCutStateBarViewComponent from
 * buildModule(), and module() returns buildModule() directly. Nothing is cached, so each call
 * creates new objects.
 */
package me.ele.youcai.restaurant.bu.special.view;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = FullCutStateBarView.class, module = "ok_component_builders")
public class FullCutStateBarRegistryModule implements ComponentBuilder<Application, FullCutStateBarViewComponent, CartModule> {
    public FullCutStateBarRegistryModule() {
        InstantFixClassMap.get(2213, 12570);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Application> weakReference) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2213, 12571);
        if (incrementalChange != null) {
            return (ComponentAndModule) incrementalChange._access$dispatch(12571, this, weakReference);
        }
        // The weak reference is read only when buildModule runs, not when build runs, so if the
        // Application has been collected by then, CartModule receives null.
        return new ComponentAndModule() {
            {
                InstantFixClassMap.get(2216, 12591);
            }

            public FullCutStateBarViewComponent buildComponent() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(2216, 12592);
                return incrementalChange != null ? (FullCutStateBarViewComponent) incrementalChange._access$dispatch(12592, this) : DaggerFullCutStateBarViewComponent.builder().cartModule(buildModule()).build();
            }

            @Override
            public Object component() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(2216, 12595);
                // Each call builds a new component around its own new CartModule, so that module
                // is never the same object that module() returns.
                return incrementalChange != null ? incrementalChange._access$dispatch(12595, new Object[]{this}) : buildComponent();
            }

            @Override
            public Object module() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(2216, 12594);
                return incrementalChange != null ? incrementalChange._access$dispatch(12594, new Object[]{this}) : buildModule();
            }

            public CartModule buildModule() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(2216, 12593);
                return incrementalChange != null ? (CartModule) incrementalChange._access$dispatch(12593, this) : new CartModule((Application) weakReference.get());
            }
        };
    }
}

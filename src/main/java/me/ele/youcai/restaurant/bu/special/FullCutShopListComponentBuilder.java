/*
 * Registers, under the activity class in the ok_component_builders registry, a factory that turns
 * a weakly held activity into its Dagger component and module. build returns an anonymous
 * ComponentAndModule. Its module() creates a FullCutShopListModule from the activity currently in
 * the reference, and its component() builds a DaggerFullCutShopListComponent around another newly
 * created module. The reference is read only when those methods run, not when build is called.
 */
package me.ele.youcai.restaurant.bu.special;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = FullCutShopListActivity.class, module = "ok_component_builders")
public class FullCutShopListComponentBuilder implements ComponentBuilder<Activity, FullCutShopListComponent,FullCutShopListModule> {
    public FullCutShopListComponentBuilder() {
        InstantFixClassMap.get(2196, 12503);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Activity> activityRef){
        IncrementalChange change = InstantFixClassMap.get(2196, 12504);
        return change != null ? (ComponentAndModule)change._access$dispatch(12504, new Object[]{this, activityRef}) : new ComponentAndModule() {

            {
                InstantFixClassMap.get(2194, 12493);
            }

            @Override
            public Object component() {
                IncrementalChange change = InstantFixClassMap.get(2194, 12497);
                return change != null ? change._access$dispatch(12497, new Object[]{this}) : this.buildComponent();
            }

            @Override
            public Object module() {
                IncrementalChange change = InstantFixClassMap.get(2194, 12496);
                return change != null ? change._access$dispatch(12496, new Object[]{this}) : this.buildModule();
            }

            // Calls buildModule itself, so the component's module is a different instance from any
            // returned by module(), and each call returns a new component.
            public FullCutShopListComponent buildComponent() {
                IncrementalChange change = InstantFixClassMap.get(2194, 12494);
                return change != null ? (FullCutShopListComponent)change._access$dispatch(12494, new Object[]{this}) : DaggerFullCutShopListComponent.newBuilder().setModule(this.buildModule()).build();
            }

            public FullCutShopListModule buildModule() {
                IncrementalChange change = InstantFixClassMap.get(2194, 12495);
                // Once the activity has been collected, get() yields null and that null is passed
                // straight to the module constructor.
                return change != null ? (FullCutShopListModule)change._access$dispatch(12495, new Object[]{this}) : new FullCutShopListModule((Activity) activityRef.get());
            }
        };
    }
}

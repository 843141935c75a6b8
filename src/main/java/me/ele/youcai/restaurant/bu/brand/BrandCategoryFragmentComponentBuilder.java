/*
 * Supplies the dependency graph for BrandCategoryFragment. The registry finds this builder by the
 * fragment class, and build wraps a weak reference to the fragment. The returned
 * ComponentAndModule makes a BrandModule from that fragment and feeds it into
 * DaggerBrandCategoryFragmentComponent. Nothing is cached, so each component() or module() call
 * creates new objects.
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
        classKey = BrandCategoryFragment.class,
        module = "ok_component_builders"
)
public class BrandCategoryFragmentComponentBuilder implements ComponentBuilder<Fragment, BrandCategoryComponent, BrandModule> {
    public BrandCategoryFragmentComponentBuilder() {
        InstantFixClassMap.get(796, 6333);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Fragment> fragmentRef) {
        // When InstantFixClassMap hands back an IncrementalChange for this method, the call and
        // its result go through that object's dispatch instead of the body here; the same guard
        // opens every method in this file.
        IncrementalChange change = InstantFixClassMap.get(796, 6334);
        return change != null ? (ComponentAndModule) change._access$dispatch(6334, this, fragmentRef) : new ComponentAndModule() {
            {
                InstantFixClassMap.get(807, 6386);
            }

            public BrandCategoryComponent buildComponent() {
                IncrementalChange change = InstantFixClassMap.get(807, 6387);
                // Each call makes a new BrandModule and a new component; module() below returns
                // yet another module, not the one wired in here.
                return change != null ? (BrandCategoryComponent) change._access$dispatch(6387, this) :
                        DaggerBrandCategoryFragmentComponent.builder().setModule(this.buildModule()).build();
            }

            public BrandModule buildModule() {
                IncrementalChange change = InstantFixClassMap.get(807, 6388);
                // fragmentRef.get() returns null once the fragment has been collected, and that
                // null goes into BrandModule unchecked; the weak reference itself does not keep
                // the fragment alive.
                return change != null ? (BrandModule) change._access$dispatch(6388, this) : new BrandModule((Fragment) fragmentRef.get());
            }

            @Override
            public Object module() {
                IncrementalChange change = InstantFixClassMap.get(807, 6389);
                return change != null ? change._access$dispatch(6389, this) : this.buildModule();
            }

            @Override
            public Object component() {
                IncrementalChange change = InstantFixClassMap.get(807, 6390);
                return change != null ? change._access$dispatch(6390, this) : this.buildComponent();
            }
        };
    }
}

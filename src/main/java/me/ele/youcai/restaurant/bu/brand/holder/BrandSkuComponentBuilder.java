/*
 * Supplies the component and module behind BrandSkuItemViewHolder: build wraps a weakly held
 * Application in a ComponentAndModule whose component() assembles a BrandSkuViewHolderComponent
 * around a fresh BrandViewHolderModule. Apart from the constructors, each method first asks
 * InstantFixClassMap for an IncrementalChange. When one comes back, the call goes to its
 * _access$dispatch and the method's own body is skipped.
 */
package me.ele.youcai.restaurant.bu.brand.holder;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

/**
 * The builder for {@link BrandSkuViewHolderComponent}.
 */
@RegistryModule(classKey = BrandSkuItemViewHolder.class, module = "ok_component_builders")
public class BrandSkuComponentBuilder implements ComponentBuilder<Application, BrandViewHolderComponent, BrandViewHolderModule> {

    public BrandSkuComponentBuilder() {
        InstantFixClassMap.get(815, 6426);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Application> context) {
        // The context is only weakly held, and build never dereferences it; the Application is
        // read later, in createModule.
        final IncrementalChange change$ = InstantFixClassMap.get(815, 6427);
        if (change$ != null) {
            return (ComponentAndModule) change$._access$dispatch(6427, this, context);
        }
        return new ComponentAndModule() {
            {
                InstantFixClassMap.get(827, 6470);
            }

            @Override
            public Object component() {
                IncrementalChange change$ = InstantFixClassMap.get(827, 6474);
                return change$ != null ? change$._access$dispatch(6474, this) : createComponent();
            }

            @Override
            public Object module() {
                IncrementalChange change$ = InstantFixClassMap.get(827, 6473);
                return change$ != null ? change$._access$dispatch(6473, this) : createModule();
            }

            public BrandViewHolderComponent createComponent() {
                IncrementalChange change$ = InstantFixClassMap.get(827, 6471);
                // Each call builds a new module through createModule, so the module inside this
                // component is a different instance from the one module() returns.
                return change$ != null ? (BrandViewHolderComponent) change$._access$dispatch(6471, this) : BrandSkuViewHolderComponent.builder().setModule(createModule()).build();
            }

            public BrandViewHolderModule createModule() {
                IncrementalChange change$ = InstantFixClassMap.get(827, 6472);
                // WeakReference.get returns null once the Application has been collected, and that
                // null is passed straight to the module constructor.
                return change$ != null ? (BrandViewHolderModule) change$._access$dispatch(6472, this) : new BrandViewHolderModule(context.get());
            }
        };
    }
}

/*
 * Registered under the SetPasswordFragment key, this builder creates the fragment's injection
 * component and SetPasswordFragmentModule on demand from a weak reference to the fragment. build
 * returns an anonymous ComponentAndModule. Its module() makes a new module, and its component()
 * makes a SetPasswordFragmentComponent2 wrapped around another new module. Each method first looks
 * up a patch in InstantFixClassMap and returns the patch's result when one is present.
 */
package me.ele.youcai.restaurant.bu.user;

import android.support.v4.app.Fragment;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = SetPasswordFragment.class,
        module = "ok_component_builders")
public class SetPasswordFragmentComponentBuilder
        implements
            ComponentBuilder<Fragment, SetPasswordFragmentComponent, SetPasswordFragmentModule> {

    public SetPasswordFragmentComponentBuilder() {
        InstantFixClassMap.get(1166, 7823);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Fragment> fragmentRef) {
        // A loaded hot-fix patch takes over the call.
        IncrementalChange incrementalChange = InstantFixClassMap.get(1166, 7824);
        if (incrementalChange != null) {
            return (ComponentAndModule) incrementalChange
                    ._access$dispatch(7824, this, fragmentRef);
        }

        // The returned object holds only fragmentRef. No module or component exists until one of
        // its methods runs, and every call creates new ones.
        return new ComponentAndModule() {
            {
                InstantFixClassMap.get(1148, 7763);
            }

            @Override
            public Object module() {
                IncrementalChange change = InstantFixClassMap.get(1148, 7766);
                return change != null ? change._access$dispatch(7766, this) : createModule();
            }

            @Override
            public Object component() {
                IncrementalChange change = InstantFixClassMap.get(1148, 7767);
                return change != null ? change._access$dispatch(7767, this) : createComponent();
            }

            public SetPasswordFragmentComponent createComponent() {
                IncrementalChange change = InstantFixClassMap.get(1148, 7764);
                // Without a patch, the component is built around a module from its own
                // createModule call, not the one that module() returns.
                return change != null ? (SetPasswordFragmentComponent) change._access$dispatch(7764, this) :
                        SetPasswordFragmentComponent2.builder().module(createModule()).build();
            }

            public SetPasswordFragmentModule createModule() {
                IncrementalChange change = InstantFixClassMap.get(1148, 7765);
                // fragmentRef is read here, when the module is created. A fragment that has
                // already been collected gives null, which the module passes on to
                // ProviderScope.getFragmentScope.
                return change != null ? (SetPasswordFragmentModule) change._access$dispatch(7765, this) :
                        new SetPasswordFragmentModule(fragmentRef.get());
            }
        };
    }
}

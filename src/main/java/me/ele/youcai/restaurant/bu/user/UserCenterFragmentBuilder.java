/*
 * Supplies a ComponentAndModule for a UserCenterFragment held through a WeakReference. build
 * returns an anonymous object that captures the reference. Its buildModule wraps the fragment in a
 * new UserCenterModule, and buildComponent passes a fresh module into UserCenterComponent2's
 * builder. Because module() and component() each build their own module, the two calls never share
 * a module instance. Each method first forwards to a change from InstantFixClassMap if one is
 * returned for its id pair.
 */
package me.ele.youcai.restaurant.bu.user;

import android.support.v4.app.Fragment;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

/**
 * Names the registry group and uses UserCenterFragment.class as the key under which this builder
 * is listed.
 */
@RegistryModule(
        module = "ok_component_builders",
        classKey = UserCenterFragment.class
)
public class UserCenterFragmentBuilder implements ComponentBuilder<Fragment, UserCenterComponent, UserCenterModule> {
    public UserCenterFragmentBuilder() {
        InstantFixClassMap.get(1289, 8339);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Fragment> reference) {
        IncrementalChange change = InstantFixClassMap.get(1289, 8340);
        if (change != null) {
            return (ComponentAndModule) change._access$dispatch(8340, this, reference);
        }
        return new ComponentAndModule() {
            {
                InstantFixClassMap.get(1268, 8270);
            }

            public UserCenterComponent buildComponent() {
                IncrementalChange change = InstantFixClassMap.get(1268, 8271);
                if (change != null) {
                    return (UserCenterComponent) change._access$dispatch(8271, this);
                }
                // Builds a new module here instead of reusing one returned by module(), so the
                // component's module is a separate object.
                return UserCenterComponent2.builder().module(this.buildModule()).build();
            }

            public UserCenterModule buildModule() {
                IncrementalChange change = InstantFixClassMap.get(1268, 8272);
                if (change != null) {
                    return (UserCenterModule) change._access$dispatch(8272, this);
                }
                // Reads the weak reference each time; if the fragment has been collected, get()
                // returns null and the module is built with null.
                return new UserCenterModule((Fragment) reference.get());
            }

            @Override
            public Object module() {
                IncrementalChange change = InstantFixClassMap.get(1268, 8273);
                if (change != null) {
                    return change._access$dispatch(8273, this);
                }
                return this.buildModule();
            }

            @Override
            public Object component() {
                IncrementalChange change = InstantFixClassMap.get(1268, 8274);
                if (change != null) {
                    return change._access$dispatch(8274, this);
                }
                return this.buildComponent();
            }
        };
    }
}

/*
 * Registers, under the LoginActivity key in the ok_component_builders registry, a builder that
 * pairs a LoginActivityModule with a LoginActivityComponent for one activity. build captures the
 * activity WeakReference in an anonymous ComponentAndModule. Its module() and component() forward
 * to buildModule and buildComponent, and only those read the reference. Nothing is cached, so
 * every component() call makes a new module and a new Dagger component. Every method first asks
 * InstantFixClassMap for a replacement and, when one is registered, returns that result instead of
 * running its own body.
 */
package me.ele.youcai.restaurant.bu.user.login;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = LoginActivity.class, module = "ok_component_builders")
public class LoginActivityComponentBuilder implements ComponentBuilder<Activity, LoginActivityComponent, LoginActivityModule> {
    public LoginActivityComponentBuilder() {
        InstantFixClassMap.get(1310, 8411);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Activity> activityRef) {
        IncrementalChange change = InstantFixClassMap.get(1310, 8412);
        if (change != null) {
            return (ComponentAndModule) change._access$dispatch(8412, this, activityRef);
        }

        return new ComponentAndModule() {
            {
                InstantFixClassMap.get(1344, 8542);
            }

            public LoginActivityComponent buildComponent() {
                IncrementalChange change = InstantFixClassMap.get(1344, 8543);
                if (change != null) {
                    return (LoginActivityComponent) change._access$dispatch(8543, this);
                }

                // The component is wired with a new module from buildModule, not with the instance
                // module() returned, so the two are separate objects.
                return DaggerLoginActivityComponent.builder().loginActivityModule(buildModule()).build();
            }

            public LoginActivityModule buildModule() {
                IncrementalChange change = InstantFixClassMap.get(1344, 8544);
                if (change != null) {
                    return (LoginActivityModule) change._access$dispatch(8544, this);
                }

                // The reference is read at call time, so once the activity has been collected the
                // module is constructed with null.
                return new LoginActivityModule(activityRef.get());
            }

            @Override
            public Object component() {
                IncrementalChange change = InstantFixClassMap.get(1344, 8546);
                if (change != null) {
                    return change._access$dispatch(8546, this);
                }

                return buildComponent();
            }

            @Override
            public Object module() {
                IncrementalChange change = InstantFixClassMap.get(1344, 8545);
                if (change != null) {
                    return change._access$dispatch(8545, this);
                }

                return buildModule();
            }
        };
    }
}

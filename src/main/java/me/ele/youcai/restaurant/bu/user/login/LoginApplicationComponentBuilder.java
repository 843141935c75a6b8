/*
 * Registers, under the LoginManager key in the ok_component_builders registry, a builder that
 * creates the application-level login component for LoginManager. build captures the Application
 * WeakReference in an anonymous ComponentAndModule whose module() and component() forward to
 * buildModule and buildComponent. Each component() call builds a fresh LoginModule and passes it
 * to DaggerLoginBizComponent's builder, so no instance is reused across calls. Each method first
 * checks InstantFixClassMap for a registered replacement and returns its result if present.
 */
package me.ele.youcai.restaurant.bu.user.login;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = LoginManager.class, module = "ok_component_builders")
public class LoginApplicationComponentBuilder implements ComponentBuilder<Application, LoginComponent, LoginModule> {
    public LoginApplicationComponentBuilder() {
        InstantFixClassMap.get(1343, 8540);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Application> applicationRef) {
        IncrementalChange change = InstantFixClassMap.get(1343, 8541);
        if (change != null) {
            return (ComponentAndModule) change._access$dispatch(8541, this, applicationRef);
        }

        return new ComponentAndModule() {
            {
                InstantFixClassMap.get(1312, 8418);
            }

            public LoginComponent buildComponent() {
                IncrementalChange change = InstantFixClassMap.get(1312, 8419);
                if (change != null) {
                    return (LoginComponent) change._access$dispatch(8419, this);
                }

                // Uses its own buildModule() call, so this module is a different instance from one
                // obtained through module().
                return DaggerLoginBizComponent.builder().loginBizModule(buildModule()).build();
            }

            public LoginModule buildModule() {
                IncrementalChange change = InstantFixClassMap.get(1312, 8420);
                if (change != null) {
                    return (LoginModule) change._access$dispatch(8420, this);
                }

                // The application reference is read only here; a cleared reference hands null to
                // LoginModule.
                return new LoginModule(applicationRef.get());
            }

            @Override
            public Object component() {
                IncrementalChange change = InstantFixClassMap.get(1312, 8422);
                if (change != null) {
                    return change._access$dispatch(8422, this);
                }

                return buildComponent();
            }

            @Override
            public Object module() {
                IncrementalChange change = InstantFixClassMap.get(1312, 8421);
                if (change != null) {
                    return change._access$dispatch(8421, this);
                }

                return buildModule();
            }
        };
    }
}

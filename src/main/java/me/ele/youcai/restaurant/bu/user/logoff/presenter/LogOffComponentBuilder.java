/*
 * Lets a registry keyed by LogOffPresenter create the component and module on demand from a weakly
 * held Application. build() returns an anonymous ComponentAndModule whose component() and module()
 * construct new objects on every call. The two are not shared, because buildComponent() makes its
 * own LogOffModule internally. The Application is read from the WeakReference only when a module
 * is actually built, not when build() runs.
 */
package me.ele.youcai.restaurant.bu.user.logoff.presenter;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = LogOffPresenter.class, module = "ok_component_builders")
public class LogOffComponentBuilder implements ComponentBuilder<Application, LogOffComponent, LogOffModule> {
    public LogOffComponentBuilder() {
        InstantFixClassMap.get(1146, 7755);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Application> weakReference) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1146, 7756);
        if (incrementalChange != null)
            return (ComponentAndModule) incrementalChange._access$dispatch(7756, this, weakReference);
        // Captures weakReference, so each later call sees whatever it refers to at that moment.
        return new ComponentAndModule() {
            {
                InstantFixClassMap.get(1140, 7727);
            }

            @Override
            public Object component() {
                IncrementalChange incrementalChange1 = InstantFixClassMap.get(1140, 7731);
                if (incrementalChange1 != null)
                    return incrementalChange1._access$dispatch(7731, this);
                return this.buildComponent();
            }

            @Override
            public Object module() {
                IncrementalChange incrementalChange1 = InstantFixClassMap.get(1140, 7730);
                if (incrementalChange1 != null)
                    return incrementalChange1._access$dispatch(7730, this);
                return this.buildModule();
            }

            public LogOffComponent buildComponent() {
                IncrementalChange incrementalChange1 = InstantFixClassMap.get(1140, 7728);
                if (incrementalChange1 != null)
                    return (LogOffComponent) incrementalChange1._access$dispatch(7728, this);
                // Creates a fresh module rather than reusing one from module(), so calling both
                // gives two separate module instances.
                return DaggerLogOffComponent.builder()
                        .logOffModule(this.buildModule()).build();
            }

            public LogOffModule buildModule() {
                IncrementalChange incrementalChange1 = InstantFixClassMap.get(1140, 7729);
                if (incrementalChange1 != null)
                    return (LogOffModule) incrementalChange1._access$dispatch(7729, this);
                // If the Application has already been collected, get() yields null and that null
                // is passed straight to the module constructor. Build while the Application is
                // still alive.
                return new LogOffModule((Application) weakReference.get());
            }
        };
    }
}

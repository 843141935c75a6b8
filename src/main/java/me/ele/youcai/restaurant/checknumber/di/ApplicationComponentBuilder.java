/*
 * Builds the LogoutComponent dependency graph for a LogoutDialog from a weakly held Application.
 * build returns an anonymous ComponentAndModule. Its component() calls buildComponent, which calls
 * buildModule and hands the new LogoutModule to the DaggerCheckNumberDialogComponent builder.
 * Every call to component() or module() constructs new objects, and nothing is kept between calls.
 */
package me.ele.youcai.restaurant.checknumber.di;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

/**
 * The annotation records this builder under module ok_component_builders, with LogoutDialog.class
 * as its key.
 */
@RegistryModule(classKey = LogoutDialog.class, module = "ok_component_builders")
public class ApplicationComponentBuilder implements ComponentBuilder<Application, LogoutComponent, LogoutModule> {
    public ApplicationComponentBuilder() {
        InstantFixClassMap.get(68, 264);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Application> applicationRef) {
        // Each method first asks InstantFixClassMap for a registered IncrementalChange. When one
        // exists, the call is forwarded to it through _access$dispatch and the body below is
        // skipped.
        IncrementalChange $change = InstantFixClassMap.get(68, 265);
        if ($change != null) {
            return (ComponentAndModule) $change._access$dispatch(265, this, applicationRef);
        }
        return new ComponentAndModule() {
            {
                InstantFixClassMap.get(70, 270);
            }

            public LogoutComponent buildComponent() {
                IncrementalChange $change = InstantFixClassMap.get(70, 271);
                return $change != null ? (LogoutComponent) $change._access$dispatch(271, this) : DaggerCheckNumberDialogComponent.builder().setModule(buildModule()).build();
            }

            public LogoutModule buildModule() {
                IncrementalChange $change = InstantFixClassMap.get(70, 272);
                // applicationRef.get() is read only when the module is built, so if the
                // Application has been collected by then, the module receives null.
                return $change != null ? (LogoutModule) $change._access$dispatch(272, this) : new LogoutModule((Application) applicationRef.get());
            }

            @Override
            public Object module() {
                IncrementalChange $change = InstantFixClassMap.get(70, 273);
                // module() and component() each build their own LogoutModule, so the module
                // returned here is not the instance held by the component.
                return $change != null ? $change._access$dispatch(273, this) : buildModule();
            }

            @Override
            public Object component() {
                IncrementalChange $change = InstantFixClassMap.get(70, 274);
                return $change != null ? $change._access$dispatch(274, this) : buildComponent();
            }
        };
    }
}

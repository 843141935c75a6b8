/*
 * Builds a ComponentAndModule for a weakly held Application and registers this builder under the
 * CategoryAdapter key in ok_component_builders. build only captures the reference, and nothing is
 * created until component() or module() is called. component() builds a
 * DaggerSkuCategoryAdapterComponent around a freshly made ApplicationModule. module() makes
 * another fresh module, so the module it returns is never the one inside a component.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = CategoryAdapter.class, module = "ok_component_builders")
public class ApplicationComponentBuilder implements ComponentBuilder<Application, ApplicationComponent, ApplicationModule> {
    public ApplicationComponentBuilder() {
		InstantFixClassMap.get(1885, 10980);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Application> applicationRef) {
		IncrementalChange localIncrementalChange = InstantFixClassMap.get(1885, 10981);
		if (localIncrementalChange != null) {
			return (ComponentAndModule) localIncrementalChange._access$dispatch(10981, new Object[] { this, applicationRef });
		}
		// The anonymous instance keeps applicationRef, so the Application is read when a module is
		// made, not when build runs.
		return new ComponentAndModule() {
            {
            	InstantFixClassMap.get(1741, 10427);
            }

            @Override
            public ApplicationComponent component() {
            	IncrementalChange localIncrementalChange = InstantFixClassMap.get(1741, 10431);
            	if (localIncrementalChange != null) {
            		return (ApplicationComponent) localIncrementalChange._access$dispatch(10431, new Object[] { this });
            	}
                return createComponent();
            }

            @Override
            public ApplicationModule module() {
            	IncrementalChange localIncrementalChange = InstantFixClassMap.get(1741, 10430);
            	if (localIncrementalChange != null) {
            		return (ApplicationModule) localIncrementalChange._access$dispatch(10430, new Object[] { this });
            	}
                return createModule();
            }

            public ApplicationComponent createComponent() {
            	IncrementalChange localIncrementalChange = InstantFixClassMap.get(1741, 10428);
            	if (localIncrementalChange != null) {
            		return (ApplicationComponent) localIncrementalChange._access$dispatch(10428, new Object[] { this });
            	}
                // Each call builds a new component with its own new module, so two component()
                // calls give two unrelated components.
                return DaggerSkuCategoryAdapterComponent.builder()
                        .setModule(createModule())
                        .build();
            }

            public ApplicationModule createModule() {
            	IncrementalChange localIncrementalChange = InstantFixClassMap.get(1741, 10429);
            	if (localIncrementalChange != null) {
            		return (ApplicationModule) localIncrementalChange._access$dispatch(10429, new Object[] { this });
            	}
                // WeakReference.get returns null once the Application has been collected, and that
                // null goes straight into the module constructor.
                return new ApplicationModule(applicationRef.get());
            }
        };
    }
}

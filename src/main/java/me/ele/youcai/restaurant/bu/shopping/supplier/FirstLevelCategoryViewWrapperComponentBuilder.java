/*
 * Registered under the FirstLevelCategoryViewWrapper class, this builder turns a weakly held
 * Application into a ComponentAndModule pair. build returns an anonymous object whose module and
 * component methods create new instances on every call. component builds a
 * DaggerFirstLevelCategoryViewWrapperComponent around a freshly made module, so the module it
 * returns and the one inside the component are separate objects. The Application is read from the
 * weak reference only when a module is created, not when build runs.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = FirstLevelCategoryViewWrapper.class, module = "ok_component_builders")
public class FirstLevelCategoryViewWrapperComponentBuilder implements ComponentBuilder<Application, FirstLevelCategoryViewWrapperComponent, FirstLevelCategoryViewWrapperModule> {

    public FirstLevelCategoryViewWrapperComponentBuilder() {
        InstantFixClassMap.get(1547, 9394);
    }

    @Override
    public ComponentAndModule build(WeakReference<Application> weakReference) {
        IncrementalChange change = InstantFixClassMap.get(1547, 9395);
        if (change != null) {
            return (ComponentAndModule) change._access$dispatch(9395, this, weakReference);
        }
        return new ComponentAndModule() {
            {
                InstantFixClassMap.get(1529, 9321);
            }

            public FirstLevelCategoryViewWrapperModule createModule() {
                IncrementalChange change = InstantFixClassMap.get(1529, 9323);
                if (change != null) {
                    return (FirstLevelCategoryViewWrapperModule) change._access$dispatch(9323, this);
                }
                // If the Application has already been collected, get returns null and the module
                // is constructed with null.
                return new FirstLevelCategoryViewWrapperModule((Application) weakReference.get());
            }

            public FirstLevelCategoryViewWrapperComponent createComponent() {
                IncrementalChange change = InstantFixClassMap.get(1529, 9322);
                if (change != null) {
                    return (FirstLevelCategoryViewWrapperComponent) change._access$dispatch(9322, this);
                }
                // setModule must come before build, or build throws IllegalStateException for the
                // missing module.
                return DaggerFirstLevelCategoryViewWrapperComponent.builder().setModule(createModule()).build();
            }

            @Override
            public Object module() {
                IncrementalChange change = InstantFixClassMap.get(1529, 9324);
                if (change != null) {
                    return change._access$dispatch(9324, this);
                }
                // Nothing is cached, so two calls return two different modules.
                return createModule();
            }

            @Override
            public Object component() {
                IncrementalChange change = InstantFixClassMap.get(1529, 9325);
                if (change != null) {
                    return change._access$dispatch(9325, this);
                }
                return createComponent();
            }
        };
    }
}

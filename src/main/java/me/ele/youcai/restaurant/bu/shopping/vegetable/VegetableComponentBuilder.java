/*
 * Builds the SKU dependency component for the application. The RegistryModule annotation registers
 * this builder under the SupplierDetailLoader class key in the ok_component_builders module.
 * build() wraps the application reference in a ComponentAndModule. Its component() creates a
 * DaggerSkuBizComponent around a new SkuModule, and its module() returns another new SkuModule.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = SupplierDetailLoader.class, module = "ok_component_builders")
public class VegetableComponentBuilder implements ComponentBuilder<Application, SkuComponent, SkuModule> {
    public VegetableComponentBuilder() {
        InstantFixClassMap.get(1887, 10989);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Application> applicationRef) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1887, 10990);
        if (incrementalChange != null) {
            return (ComponentAndModule) incrementalChange._access$dispatch(10990, this, applicationRef);
        }
        // Nothing is created until component() or module() is called. Each call builds fresh
        // objects, so the module returned by module() is not the one inside the component.
        return new ComponentAndModule() {
            {
                InstantFixClassMap.get(1799, 10603);
            }

            @Override
            public Object component() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1799, 10607);
                if (incrementalChange != null) {
                    return incrementalChange._access$dispatch(10607, this);
                }
                return createComponent();
            }

            @Override
            public Object module() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1799, 10606);
                if (incrementalChange != null) {
                    return incrementalChange._access$dispatch(10606, this);
                }
                return createModule();
            }

            public SkuComponent createComponent() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1799, 10604);
                if (incrementalChange != null) {
                    return (SkuComponent) incrementalChange._access$dispatch(10604, this);
                }
                return DaggerSkuBizComponent.builder().setModule(createModule()).build();
            }

            public SkuModule createModule() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1799, 10605);
                if (incrementalChange != null) {
                    return (SkuModule) incrementalChange._access$dispatch(10605, this);
                }
                // The Application is read from the weak reference at call time; if the reference
                // has been cleared, the module receives null.
                return new SkuModule((Application) applicationRef.get());
            }
        };
    }
}

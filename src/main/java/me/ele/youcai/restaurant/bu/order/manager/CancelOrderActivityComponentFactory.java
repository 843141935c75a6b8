/*
 * Registered under CancelOrderActivity in the ok_component_builders registry, this factory turns a
 * weak activity reference into a ComponentAndModule. The returned object builds on demand:
 * module() wraps the referenced activity in a fresh ServiceProviderModule, and component() passes
 * another fresh module to DaggerCancelOrderActivityComponent's builder and builds it. Every method
 * first checks InstantFixClassMap and delegates to a registered replacement when one exists.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = CancelOrderActivity.class, module = "ok_component_builders")
public class CancelOrderActivityComponentFactory implements ComponentBuilder<Activity, CancelOrderComponent, ServiceProviderModule> {
    public CancelOrderActivityComponentFactory() {
        InstantFixClassMap.get(2540, 14022);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Activity> activityRef) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2540, 14023);
        return incrementalChange != null ? (ComponentAndModule) incrementalChange._access$dispatch(14023, this, activityRef) : new ComponentAndModule() {
            {
                InstantFixClassMap.get(2504, 13862);
            }

            @Override // me.ele.omniknight.ComponentAndModule
            public Object component() {
                IncrementalChange incrementalChange2 = InstantFixClassMap.get(2504, 13866);
                // component() and module() each call createModule separately, so the module inside
                // the component is a different ServiceProviderModule instance from the one
                // module() returns.
                return incrementalChange2 != null ? incrementalChange2._access$dispatch(13866, this) : buildComponent();
            }

            @Override // me.ele.omniknight.ComponentAndModule
            public Object module() {
                IncrementalChange incrementalChange2 = InstantFixClassMap.get(2504, 13865);
                return incrementalChange2 != null ? incrementalChange2._access$dispatch(13865, this) : createModule();
            }

            public CancelOrderComponent buildComponent() {
                IncrementalChange incrementalChange2 = InstantFixClassMap.get(2504, 13863);
                // setModule must come before build, because the component builder throws
                // IllegalStateException when no module is set.
                return incrementalChange2 != null ? (CancelOrderComponent) incrementalChange2._access$dispatch(13863, this) : DaggerCancelOrderActivityComponent.builder().setModule(createModule()).build();
            }

            public ServiceProviderModule createModule() {
                IncrementalChange incrementalChange2 = InstantFixClassMap.get(2504, 13864);
                return incrementalChange2 != null ? (ServiceProviderModule) incrementalChange2._access$dispatch(13864, this) : new ServiceProviderModule((Activity) activityRef.get());
            }
        };
    }
}

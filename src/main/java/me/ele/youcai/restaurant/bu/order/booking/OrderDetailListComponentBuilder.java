/*
 * Builder registered for OrderDetailListView under "ok_component_builders" that turns a weak
 * reference to the Application into a ComponentAndModule pair. module() makes a new UserModule
 * from the referenced Application. component() passes another new UserModule into the
 * DaggerOrderDetailListViewComponent builder. No result is cached, so each call yields fresh
 * objects.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = OrderDetailListView.class, module = "ok_component_builders")
public class OrderDetailListComponentBuilder implements ComponentBuilder<Application, OrderDetailListComponent, UserModule> {

    public OrderDetailListComponentBuilder() {
        InstantFixClassMap.get(2286, 12933);
    }

    @Override
    public ComponentAndModule build(final WeakReference<Application> applicationRef) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2286, 12934);
        if (incrementalChange != null) {
            return (ComponentAndModule) incrementalChange._access$dispatch(12934, this, applicationRef);
        }

        // component() and module() only forward to buildComponent() and buildModule(), unless an
        // IncrementalChange is registered for them.
        return new ComponentAndModule() {
            {
                InstantFixClassMap.get(2327, 13122);
            }

            @Override
            public Object component() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(2327, 13126);
                if (incrementalChange != null) {
                    return incrementalChange._access$dispatch(13126, this);
                }

                return buildComponent();
            }

            @Override
            public Object module() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(2327, 13125);
                if (incrementalChange != null) {
                    return incrementalChange._access$dispatch(13125, this);
                }

                return buildModule();
            }

            public OrderDetailListComponent buildComponent() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(2327, 13123);
                if (incrementalChange != null) {
                    return (OrderDetailListComponent) incrementalChange._access$dispatch(13123, this);
                }

                // Builds the component with its own module instance, separate from any instance
                // returned by module().
                return DaggerOrderDetailListViewComponent.builder()
                        .setModule(buildModule())
                        .build();
            }

            public UserModule buildModule() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(2327, 13124);
                if (incrementalChange != null) {
                    return (UserModule) incrementalChange._access$dispatch(13124, this);
                }

                // If the Application behind the weak reference has been collected, get() returns
                // null and that null reaches the UserModule constructor.
                return new UserModule(applicationRef.get());
            }
        };
    }
}

/*
 * Registered under ok_component_builders for CouponCenterActivity, this builder wraps a weak
 * reference to an Activity in a ComponentAndModule pair. component() calls buildComponent, which
 * creates a fresh CouponCenterModule through buildModule and feeds it to the
 * DaggerCouponCenterActivityComponent builder. module() returns another new CouponCenterModule.
 * The Activity is read from the reference only when a module is built, and no result is kept
 * between calls.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(module = "ok_component_builders", classKey = CouponCenterActivity.class)
public class CouponCenterComponentBuilder implements ComponentBuilder<Activity, CouponCenterComponent, CouponCenterModule> {
    public CouponCenterComponentBuilder() {
        InstantFixClassMap.get(2332, 13145);
    }

    /**
     * Returns at once; no module or component exists until component() or module() is called on
     * the result.
     */
    @Override
    public ComponentAndModule build(final WeakReference<Activity> activityRef) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2332, 13146);
        if (incrementalChange != null) {
            return (ComponentAndModule) incrementalChange._access$dispatch(13146, this, activityRef);
        }
        return new ComponentAndModule() {
            {
                InstantFixClassMap.get(2325, 13099);
            }

            @Override
            public Object component() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(2325, 13103);
                if (incrementalChange != null) {
                    return (Object) incrementalChange._access$dispatch(13103, this);
                }
                return buildComponent();
            }

            @Override
            public Object module() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(2325, 13102);
                if (incrementalChange != null) {
                    return (Object) incrementalChange._access$dispatch(13102, this);
                }
                return buildModule();
            }

            public CouponCenterComponent buildComponent() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(2325, 13100);
                if (incrementalChange != null) {
                    return (CouponCenterComponent) incrementalChange._access$dispatch(13100, this);
                }
                // Without a registered replacement, a new module and a new component come from
                // every call, so the module here differs from any instance module() returned.
                return DaggerCouponCenterActivityComponent.builder()
                        .setCouponCenterActivityModule(buildModule())
                        .build();
            }

            public CouponCenterModule buildModule() {
                IncrementalChange incrementalChange = InstantFixClassMap.get(2325, 13101);
                if (incrementalChange != null) {
                    return (CouponCenterModule) incrementalChange._access$dispatch(13101, this);
                }
                // A collected Activity yields null here, and that null goes to CouponCenterModule,
                // which passes it to ProviderScope.getActivityScope.
                return new CouponCenterModule(activityRef.get());
            }
        };
    }
}

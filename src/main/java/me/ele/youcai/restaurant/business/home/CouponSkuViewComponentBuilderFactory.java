/*
 * Registered under CouponSkuView as a component builder. Given a weak reference to the
 * Application, it returns a holder whose component and module are created when they are asked for.
 */
package me.ele.youcai.restaurant.business.home;

import android.app.Application;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = CouponSkuView.class, module = "ok_component_builders")
public class CouponSkuViewComponentBuilderFactory implements ComponentBuilder<Application, CouponSkuViewComponent, CouponSkuViewModule> {
    @Override
    public ComponentAndModule build(final WeakReference<Application> applicationRef) {
        return new ComponentAndModule() {
             @Override
             public CouponSkuViewComponent component() {
                 return createComponent();
             }
             @Override
             public CouponSkuViewModule module() {
                return createModule();
             }
            // Each call builds a fresh module and component, so the module inside the component is
            // not the same object that module() returns.
            public CouponSkuViewComponent createComponent() {
                return DaggerCouponSkuViewComponent.builder()
                        .setCouponSkuViewModule(createModule())
                        .build();
            }
            public CouponSkuViewModule createModule() {
                // The application is read from the weak reference at call time; if it has been
                // cleared, null is passed to the module constructor.
                return new CouponSkuViewModule(applicationRef.get());
            }
        };
    }
}

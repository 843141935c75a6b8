/*
 * Declares the injection entry point for CouponSkuView, registered under that class and built from
 * CouponSkuViewModule.
 */
package me.ele.youcai.restaurant.business.home;

import dagger.Component;

import me.ele.omniknight.scope.Injectable;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = CouponSkuView.class, module = "ok_components")
@Component(modules = CouponSkuViewModule.class)
@Injectable
public interface CouponSkuViewComponent {
    void injectCouponSkuView(CouponSkuView instance);
}

/*
 * Dagger component in OmniScope, registered under ok_components for CouponCenterActivity, that
 * injects that activity from CouponCenterModule's bindings.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import dagger.Component;

import me.ele.omniknight.scope.OmniScope;
import me.ele.rc.RegistryModule;

@OmniScope
@Component(modules = CouponCenterModule.class)
@RegistryModule(module = "ok_components", classKey = CouponCenterActivity.class)
public interface CouponCenterComponent {
  void inject(CouponCenterActivity couponCenterActivity);
}

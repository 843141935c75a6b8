/*
 * Supplies OrderDetailActivity with a lazy pair of factories for its OrderDetailComponent and
 * OrderDetailModule. build only captures the weak activity reference, and nothing is created until
 * component() or module() is called. Each of those calls creates new objects.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = OrderDetailActivity.class, module = "ok_component_builders")
public class OrderDetailActivityComponentBuilder implements ComponentBuilder<Activity, OrderDetailComponent, OrderDetailModule> {
  @Override
  public ComponentAndModule build(final WeakReference<Activity> activityRef) {
    return new ComponentAndModule() {
      @Override
      public Object component() {
        return createComponent();
      }

      @Override
      public Object module() {
        return createModule();
      }

      // createComponent calls createModule itself, so the module wired into this component is a
      // different instance from any module that module() returns.
      public OrderDetailComponent createComponent() {
        return DaggerOrderDetailActivityComponent.builder()
            .setModule(createModule())
            .build();
      }

      public OrderDetailModule createModule() {
        // If the activity has already been collected, get() returns null, and that null is what
        // the module constructor receives.
        return new OrderDetailModule(activityRef.get());
      }
    };
  }
}

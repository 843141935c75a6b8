/*
 * Supplies OrderGatherView with lazy factories for its OrderGatherViewComponent and
 * OrderGatherViewModule, keyed on the Application rather than on an activity. build only stores
 * the weak application reference. Every component() or module() call constructs new objects.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Application;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = OrderGatherView.class, module = "ok_component_builders")
public class OrderGatherViewComponentBuilder implements ComponentBuilder<Application, OrderGatherViewComponent, OrderGatherViewModule> {
  @Override
  public ComponentAndModule build(final WeakReference<Application> applicationRef) {
    return new ComponentAndModule() {
      @Override
      public Object component() {
        return createComponent();
      }

      @Override
      public Object module() {
        return createModule();
      }

      public OrderGatherViewComponent createComponent() {
        // A separate module is built for the component on each call, independent of the one
        // module() returns.
        return DaggerOrderGatherViewComponent.builder()
            .setModule(createModule())
            .build();
      }

      public OrderGatherViewModule createModule() {
        // A collected application makes get() return null, and the module then receives null.
        return new OrderGatherViewModule(applicationRef.get());
      }
    };
  }
}

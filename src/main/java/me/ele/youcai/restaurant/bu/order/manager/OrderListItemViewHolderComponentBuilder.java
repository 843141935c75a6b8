/*
 * Supplies OrderListItemViewHolder with lazy factories for its component and module, keyed on the
 * weakly held Application. build creates nothing by itself. Each later component() or module()
 * call constructs new instances.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Application;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = OrderListItemViewHolder.class, module = "ok_component_builders")
public class OrderListItemViewHolderComponentBuilder implements ComponentBuilder<Application, OrderListItemViewHolderComponent, OrderListItemViewHolderModule> {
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

      public OrderListItemViewHolderComponent createComponent() {
        // createModule runs again here, so the component's module is never the same object as one
        // returned by module().
        return DaggerOrderListItemViewHolderComponent.builder()
            .setModule(createModule())
            .build();
      }

      public OrderListItemViewHolderModule createModule() {
        // If the application has been collected, get() returns null and the module is constructed
        // with null.
        return new OrderListItemViewHolderModule(applicationRef.get());
      }
    };
  }
}

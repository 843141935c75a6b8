/*
 * Lets the ok_component_builders registry create the Dagger component and module for
 * CartItemHeaderHolder on request.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Application;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = CartItemHeaderHolder.class, module = "ok_component_builders")
public class CartItemHeaderHolderComponentBuilder
    implements ComponentBuilder<Application, CartItemHeaderHolderComponent, CartItemHeaderHolderModule> {


  /**
   * The application is held weakly and is read only when a module is made. Each component() or
   * module() call builds a new instance instead of reusing one.
   */
  @Override
  public ComponentAndModule build(final WeakReference<Application> mApplication) {
    return new ComponentAndModule() {
      public CartItemHeaderHolderComponent createComponent() {
        // Each component gets its own fresh module.
        return DaggerCartItemHeaderHolderComponent
            .builder()
            .holderModule(createModule())
            .build();
      }

      public CartItemHeaderHolderModule createModule() {
        return new CartItemHeaderHolderModule(mApplication.get());
      }

      @Override
      public Object component() {
        return createComponent();
      }

      @Override
      public Object module() {
        return createModule();
      }
    };
  }

}

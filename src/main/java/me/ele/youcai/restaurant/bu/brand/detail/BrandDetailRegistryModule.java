/*
 * Registers, under the BrandDetailFragment class key, a builder that pairs a brand detail
 * component with its module for a weakly held fragment. Each component() or module() call builds
 * new objects, and the component gets its own module rather than the one module() returns.
 */
package me.ele.youcai.restaurant.bu.brand.detail;

import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = BrandDetailFragment.class,
                module = "ok_component_builders")
public class BrandDetailRegistryModule
    implements ComponentBuilder<Fragment, BrandDetailComponent, BrandDetailModule> {

  @Override
  public ComponentAndModule build(final WeakReference<Fragment> fragmentRef) {
    return new ComponentAndModule() {
      @Override
      public Object component() {
        return buildComponent();
      }

      @Override
      public Object module() {
        return buildModule();
      }

      public BrandDetailComponent buildComponent() {
        return BrandDetailComponent2.builder()
                .setModule(buildModule())
                .build();
      }

      public BrandDetailModule buildModule() {
        // The fragment is read from the weak reference at each call, not when build runs.
        return new BrandDetailModule(fragmentRef.get());
      }
    };
  }
}

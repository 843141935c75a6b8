/*
 * Builds the injection component and module for a CategoryFragment on demand, registered under the
 * fragment class in ok_component_builders. Nothing is created until component() or module() is
 * called, and every such call builds new instances.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = CategoryFragment.class, module = "ok_component_builders")
public class CategoryFragmentBuilderFactory implements ComponentBuilder<Fragment, CategoryFragmentComponent, CategoryFragmentModule> {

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

      public CategoryFragmentComponent buildComponent() {
        return DaggerCategoryFragment.newBuilder().setCategoryFragmentModule(buildModule()).build();
      }

      public CategoryFragmentModule buildModule() {
         // Reads the weak reference at call time, so the module receives null once the fragment
         // has been collected.
         return new CategoryFragmentModule(fragmentRef.get());
      }
    };
  }
}

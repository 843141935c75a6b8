/*
 * Builds the injection component and module for CategorySectionListView, registered under that
 * view class in ok_component_builders. Nothing is built until component() or module() is called,
 * and each call creates new objects.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import android.app.Application;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(classKey = CategorySectionListView.class, module = "ok_component_builders")
public class CategorySectionListBuilderFactory implements ComponentBuilder<Application, CategorySectionListComponent, CategorySectionListModule> {

  @Override
  public ComponentAndModule build(final WeakReference<Application> applicationRef) {
    return new ComponentAndModule() {
      @Override
      public Object component() {
        return buildComponent();
      }

      @Override
      public Object module() {
        return buildModule();
      }

      public CategorySectionListComponent buildComponent() {
        // buildModule() runs again here, so the component's module is a separate instance from any
        // returned by module().
        return CategorySectionListViewComponent.builder().setModule(buildModule()).build();
      }

      public CategorySectionListModule buildModule() {
         return new CategorySectionListModule(applicationRef.get());
      }
    };
  }
}

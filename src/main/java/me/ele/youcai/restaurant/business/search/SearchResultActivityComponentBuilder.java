/*
 * Registers, under the ok_component_builders key for SearchResultActivity, a builder that turns a
 * weakly held activity into a Dagger component and its module. Each call to component() or
 * module() builds new objects. component() wires a fresh SearchResultActivityModule into
 * DaggerSearchResultActivityInjector.
 */
package me.ele.youcai.restaurant.business.search;

import android.app.Activity;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(module = "ok_component_builders", classKey = SearchResultActivity.class)
public class SearchResultActivityComponentBuilder implements ComponentBuilder<Activity, SearchResultComponent, SearchResultActivityModule> {
  @Override
  public ComponentAndModule build(final WeakReference<Activity> activityRef) {
    return new ComponentAndModule() {
      @Override
      public SearchResultComponent component() {
        return buildComponent();
      }

      @Override
      public SearchResultActivityModule module() {
        return buildModule();
      }

      public SearchResultComponent buildComponent() {
        return DaggerSearchResultActivityInjector.builder().setModule(buildModule()).build();
      }

      public SearchResultActivityModule buildModule() {
        // The weak reference is read only here, at build time. If the activity has been collected
        // by then, the module is constructed with null.
        return new SearchResultActivityModule(activityRef.get());
      }
    };
  }
}

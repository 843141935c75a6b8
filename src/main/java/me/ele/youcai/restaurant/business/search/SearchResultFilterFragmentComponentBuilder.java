/*
 * Registers, under ok_component_builders for SearchResultFilterFragment, a builder that wraps a
 * weakly held fragment. component() and module() each build new objects on every call. The
 * component is assembled by DaggerSearchResultFilterFragmentInjector from a fresh module.
 */
package me.ele.youcai.restaurant.business.search;

import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

import me.ele.omniknight.ComponentAndModule;
import me.ele.omniknight.ComponentBuilder;
import me.ele.rc.RegistryModule;

@RegistryModule(module = "ok_component_builders", classKey = SearchResultFilterFragment.class)
public class SearchResultFilterFragmentComponentBuilder implements ComponentBuilder<Fragment, SearchResultFilterFragmentComponent, SearchResultFilterFragmentModule> {
  @Override
  public ComponentAndModule build(final WeakReference<Fragment> fragmentRef) {
    return new ComponentAndModule() {
      @Override
      public SearchResultFilterFragmentComponent component() {
        return buildComponent();
      }

      @Override
      public SearchResultFilterFragmentModule module() {
        return buildModule();
      }

      public SearchResultFilterFragmentComponent buildComponent() {
        return DaggerSearchResultFilterFragmentInjector.builder().setModule(buildModule()).build();
      }

      public SearchResultFilterFragmentModule buildModule() {
        // The fragment is dereferenced only here. If it has already been collected, the module is
        // constructed with null.
        return new SearchResultFilterFragmentModule(fragmentRef.get());
      }
    };
  }
}

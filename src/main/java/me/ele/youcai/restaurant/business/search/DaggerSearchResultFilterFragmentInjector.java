/*
 * Dagger component for SearchResultFilterFragment, wired from a SearchResultFilterFragmentModule
 * supplied through the nested builder. During construction, a VegetableCategoryManager provider is
 * made from that module and handed to a members injector, which inject then runs on the fragment.
 * Every method defers to an InstantFixClassMap change object when one is registered for it,
 * skipping its own body.
 */
package me.ele.youcai.restaurant.business.search;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

public final class DaggerSearchResultFilterFragmentInjector implements
        SearchResultFilterFragmentComponent {
  private static final boolean assertionsOff;
  public Provider<VegetableCategoryManager> vegetableRepositoryProvider;
  public MembersInjector<SearchResultFilterFragment> searchResultFilterFragmentMembersInjector;

  static {
    assertionsOff = true;
  }

  /**
   * Reachable only through the nested builder, which refuses to build without a module.
   */
  private DaggerSearchResultFilterFragmentInjector(SearchResultFilterFragmentComponentBuilder builder) {
    super();
    InstantFixClassMap.get(2043, 11750);
    if ((!assertionsOff) && (builder == null))
      throw new AssertionError();
    initialize(builder);
  }

  public static SearchResultFilterFragmentComponentBuilder builder() {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(2043, 11751);
    if (localIncrementalChange != null)
      return ((SearchResultFilterFragmentComponentBuilder) localIncrementalChange._access$dispatch(11751));
    return new SearchResultFilterFragmentComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SearchResultFilterFragmentComponentBuilder builder) {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(2043, 11752);
    if (localIncrementalChange != null) {
      localIncrementalChange._access$dispatch(11752, this, builder);
      return;
    }
    this.vegetableRepositoryProvider = SearchResultFilterFragmentModuleFactory.create(builder.module);
    // MembersInjectors.noOp() covers the superclass, so only the fragment's own fields are set.
    this.searchResultFilterFragmentMembersInjector = SearchResultFilterFragment_MembersInjector.create(MembersInjectors.noOp(), this.vegetableRepositoryProvider);
  }

  @Override
  public void inject(SearchResultFilterFragment fragment) {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(2043, 11753);
    if (localIncrementalChange != null) {
      localIncrementalChange._access$dispatch(11753, this, fragment);
      return;
    }
    // Injection is handled entirely by the members injector prepared in initialize.
    this.searchResultFilterFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the module the component needs. build throws IllegalStateException when no module was
   * set, and setModule rejects null with NullPointerException, so a built component always has a
   * module.
   */
  public static final class SearchResultFilterFragmentComponentBuilder {
    public SearchResultFilterFragmentModule module;

    private SearchResultFilterFragmentComponentBuilder() {
      super();
      InstantFixClassMap.get(2000, 11503);
    }

    public SearchResultFilterFragmentComponent build() {
      IncrementalChange localIncrementalChange = InstantFixClassMap.get(2000, 11504);
      if (localIncrementalChange != null)
        return ((SearchResultFilterFragmentComponent) localIncrementalChange._access$dispatch(11504, this));
      if (this.module == null)
        throw new IllegalStateException("searchResultFilterFragment_DaggerModule must be set");
      return new DaggerSearchResultFilterFragmentInjector(this);
    }

    /**
     * Returns the same builder, allowing builder().setModule(module).build() in one expression.
     */
    public SearchResultFilterFragmentComponentBuilder setModule(SearchResultFilterFragmentModule module) {
      IncrementalChange localIncrementalChange = InstantFixClassMap.get(2000, 11505);
      if (localIncrementalChange != null)
        return ((SearchResultFilterFragmentComponentBuilder) localIncrementalChange._access$dispatch(11505, this, module));
      if (module == null)
        throw new NullPointerException("searchResultFilterFragment_DaggerModule");
      this.module = module;
      return this;
    }
  }
}

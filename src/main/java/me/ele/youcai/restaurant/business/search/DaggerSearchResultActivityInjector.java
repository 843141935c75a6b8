/*
 * Dagger component for SearchResultActivity. Its nested builder requires a
 * SearchResultActivityModule. Construction builds a CartManager provider and a
 * VegetableCategoryManager provider from that module and wraps them in a members injector, which
 * inject applies to the activity. Each method first checks InstantFixClassMap for a change object
 * and delegates to it when one is present.
 */
package me.ele.youcai.restaurant.business.search;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

public final class DaggerSearchResultActivityInjector implements
        SearchResultComponent {
  private static final boolean assertionsOff;
  public Provider<CartManager> cartServiceProvider;
  public Provider<VegetableCategoryManager> vegetableRepositoryProvider;
  public MembersInjector<SearchResultActivity> searchResultActivityMembersInjector;

  static {
    assertionsOff = true;
  }

  /**
   * Private, so instances come only from the nested builder's build, which has already verified
   * the module.
   */
  private DaggerSearchResultActivityInjector(SearchResultActivityComponentBuilder builder) {
    super();
    InstantFixClassMap.get(2046, 11760);
    if ((!assertionsOff) && (builder == null))
      throw new AssertionError();
    initialize(builder);
  }

  public static SearchResultActivityComponentBuilder builder() {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(2046, 11761);
    if (localIncrementalChange != null)
      return ((SearchResultActivityComponentBuilder) localIncrementalChange._access$dispatch(11761));
    return new SearchResultActivityComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SearchResultActivityComponentBuilder builder) {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(2046, 11762);
    if (localIncrementalChange != null) {
      localIncrementalChange._access$dispatch(11762, this, builder);
      return;
    }
    this.cartServiceProvider = SearchResultModuleCartFactory.create(builder.module);
    this.vegetableRepositoryProvider = SearchResultModuleVegetableFactory.create(builder.module);
    // MembersInjectors.noOp() is passed for the superclass, so no inherited fields are injected,
    // only the activity's own fields.
    this.searchResultActivityMembersInjector = SearchResultActivity_MembersInjector.create(MembersInjectors.noOp(), this.cartServiceProvider, this.vegetableRepositoryProvider);
  }

  @Override
  public void inject(SearchResultActivity activity) {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(2046, 11763);
    if (localIncrementalChange != null) {
      localIncrementalChange._access$dispatch(11763, this, activity);
      return;
    }
    // All field assignment is done by the members injector built in initialize.
    this.searchResultActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Holds the required module. build throws IllegalStateException if setModule was never called,
   * and setModule throws NullPointerException for a null module.
   */
  public static final class SearchResultActivityComponentBuilder {
    public SearchResultActivityModule module;

    private SearchResultActivityComponentBuilder() {
      super();
      InstantFixClassMap.get(2022, 11642);
    }

    public SearchResultComponent build() {
      IncrementalChange localIncrementalChange = InstantFixClassMap.get(2022, 11643);
      if (localIncrementalChange != null)
        return ((SearchResultComponent) localIncrementalChange._access$dispatch(11643, this));
      if (this.module == null)
        throw new IllegalStateException("searchResultActivity_DaggerModule must be set");
      return new DaggerSearchResultActivityInjector(this);
    }

    /**
     * Returns this builder so calls chain, as in builder().setModule(module).build().
     */
    public SearchResultActivityComponentBuilder setModule(SearchResultActivityModule module) {
      IncrementalChange localIncrementalChange = InstantFixClassMap.get(2022, 11644);
      if (localIncrementalChange != null)
        return ((SearchResultActivityComponentBuilder) localIncrementalChange._access$dispatch(11644, this, module));
      if (module == null)
        throw new NullPointerException("searchResultActivity_DaggerModule");
      this.module = module;
      return this;
    }
  }
}

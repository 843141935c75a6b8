/*
 * Dagger component for SearchSkuListResultActivity, built from a SearchSkuListResultActivityModule
 * given to its nested builder. Construction makes a UserSession provider from the module and
 * passes it to SearchSkuListResultActivityMembersInjector, which inject applies to the activity.
 * Whenever InstantFixClassMap returns a change object for a method, that method forwards its call
 * and arguments there instead of running its body.
 */
package me.ele.youcai.restaurant.business.search;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class DaggerSearchSkuListResultActivityInjector implements
        SearchSkuListResultActivityComponent {
  private static final boolean assertionsOff;
  public Provider<UserSession> userSessionProvider;
  public MembersInjector<SearchSkuListResultActivity> searchSkuListResultActivityMembersInjector;

  static {
    assertionsOff = true;
  }

  /**
   * Private constructor, reached only from the builder's build after the module has been checked.
   */
  private DaggerSearchSkuListResultActivityInjector(SearchSkuListResultActivityComponentBuilder builder) {
    super();
    InstantFixClassMap.get(2010, 11595);
    if ((!assertionsOff) && (builder == null))
      throw new AssertionError();
    initialize(builder);
  }

  public static SearchSkuListResultActivityComponentBuilder builder() {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(2010, 11596);
    if (localIncrementalChange != null)
      return ((SearchSkuListResultActivityComponentBuilder) localIncrementalChange._access$dispatch(11596));
    return new SearchSkuListResultActivityComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SearchSkuListResultActivityComponentBuilder builder) {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(2010, 11597);
    if (localIncrementalChange != null) {
      localIncrementalChange._access$dispatch(11597, this, builder);
      return;
    }
    this.userSessionProvider = SearchSkuListResultActivityModuleFactory.create(builder.module);
    // MembersInjectors.noOp() is given for the superclass, so no inherited fields are filled.
    this.searchSkuListResultActivityMembersInjector = SearchSkuListResultActivityMembersInjector.create(MembersInjectors.noOp(), this.userSessionProvider);
  }

  @Override
  public void inject(SearchSkuListResultActivity activity) {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(2010, 11598);
    if (localIncrementalChange != null) {
      localIncrementalChange._access$dispatch(11598, this, activity);
      return;
    }
    // Delegates to the members injector set up in initialize.
    this.searchSkuListResultActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Gathers the module before building. build throws IllegalStateException if none was set, and
   * setModule throws NullPointerException on null.
   */
  public static final class SearchSkuListResultActivityComponentBuilder {
    public SearchSkuListResultActivityModule module;

    private SearchSkuListResultActivityComponentBuilder() {
      super();
      InstantFixClassMap.get(2121, 12119);
    }

    public SearchSkuListResultActivityComponent build() {
      IncrementalChange localIncrementalChange = InstantFixClassMap.get(2121, 12120);
      if (localIncrementalChange != null)
        return ((SearchSkuListResultActivityComponent) localIncrementalChange._access$dispatch(12120, this));
      if (this.module == null)
        throw new IllegalStateException("searchSkuListResultActivity_DaggerModule must be set");
      return new DaggerSearchSkuListResultActivityInjector(this);
    }

    /**
     * Returns this builder, so setModule and build can be chained.
     */
    public SearchSkuListResultActivityComponentBuilder setModule(SearchSkuListResultActivityModule module) {
      IncrementalChange localIncrementalChange = InstantFixClassMap.get(2121, 12121);
      if (localIncrementalChange != null)
        return ((SearchSkuListResultActivityComponentBuilder) localIncrementalChange._access$dispatch(12121, this, module));
      if (module == null)
        throw new NullPointerException("searchSkuListResultActivity_DaggerModule");
      this.module = module;
      return this;
    }
  }
}

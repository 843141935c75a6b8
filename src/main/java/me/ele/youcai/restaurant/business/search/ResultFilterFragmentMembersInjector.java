/*
 * Fills the injectable fields of a ResultFilterFragment. It first runs the injector for the
 * TrackedFragment superclass, then stores a VegetableCategoryManager taken from its provider.
 * create and the constructor only capture the two collaborators; the work happens in
 * injectMembers, which forwards to injectFragment.
 */
package me.ele.youcai.restaurant.business.search;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;

public final class ResultFilterFragmentMembersInjector implements MembersInjector<ResultFilterFragment> {
  private static final boolean assertionsOff;

  public final MembersInjector<TrackedFragment> membersInjector;

  public final Provider<VegetableCategoryManager> vegetableCategoryManagerProvider;

  public ResultFilterFragmentMembersInjector(MembersInjector<TrackedFragment> membersInjector, Provider<VegetableCategoryManager> vegetableCategoryManagerProvider) {
    InstantFixClassMap.get(2096, 11985);
    if (!assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!assertionsOff && vegetableCategoryManagerProvider == null) {
      throw new AssertionError();
    }
    this.vegetableCategoryManagerProvider = vegetableCategoryManagerProvider;
  }

  @Override
  public void injectMembers(ResultFilterFragment instance) {
    // When a change object is registered for this method, the call goes to it and the local body
    // is skipped.
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(2096, 11988);
    if (localIncrementalChange != null) {
      localIncrementalChange._access$dispatch(11988, this, instance);
      return;
    }
    injectFragment(instance); 
  }

  public void injectFragment(ResultFilterFragment instance) {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(2096, 11986);
    if (localIncrementalChange != null) {
      localIncrementalChange._access$dispatch(11986, this, instance);
      return;
    }
    // A null fragment is rejected before any injection, so neither the superclass injector nor the
    // provider is touched.
    if (instance == null) {
      throw new NullPointerException(
          "Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, so the TrackedFragment part is set up before this
    // class's own field is assigned.
    membersInjector.injectMembers(instance);
    // The provider is asked once per injection; whether the same manager comes back each time
    // depends on how it is bound.
    instance.vegetableManager = vegetableCategoryManagerProvider.get();
  }

  /**
   * Static entry point that only wraps the two arguments in a new injector.
   */
  public static MembersInjector<ResultFilterFragment> create(MembersInjector<TrackedFragment> membersInjector, Provider<VegetableCategoryManager> vegetableCategoryManagerProvider) {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(2096, 11987);
    if (localIncrementalChange != null) {
      return (MembersInjector) localIncrementalChange._access$dispatch(11987, membersInjector, vegetableCategoryManagerProvider);
    }
    return new ResultFilterFragmentMembersInjector(membersInjector, vegetableCategoryManagerProvider);
  }

  static {
    assertionsOff = true;
  }
}

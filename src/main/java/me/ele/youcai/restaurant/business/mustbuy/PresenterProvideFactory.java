/*
 * Adapts SelectedFragmentModule.providePresenter to a Dagger Factory; get() delegates to the
 * module on every call, so this class holds no MustBuyLoader between calls.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import dagger.internal.Factory;

public final class PresenterProvideFactory implements Factory<MustBuyLoader> {
  public final SelectedFragmentModule module;

  public PresenterProvideFactory(SelectedFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MustBuyLoader get() {  
    MustBuyLoader provided = module.providePresenter();
    // Rejects a null loader at once rather than letting injection store it into the fragment.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MustBuyLoader> create(SelectedFragmentModule module) {    
    return new PresenterProvideFactory(module);
  }
}

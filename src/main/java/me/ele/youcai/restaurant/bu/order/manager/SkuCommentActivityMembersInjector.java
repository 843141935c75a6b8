/*
 * Fills the injected fields of SkuCommentActivity: the TrackedActivity injector runs first, then
 * imageLoader is set from its provider. create() builds the injector from both collaborators,
 * which the constructor keeps as final fields.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.utils.UILImageLoader;

public final class SkuCommentActivityMembersInjector implements MembersInjector<SkuCommentActivity> {
  private static final boolean $assertionsDisabled = true;

  public final MembersInjector<TrackedActivity> baseMembersInjector;

  public final Provider<UILImageLoader> imageLoaderProvider;

  public SkuCommentActivityMembersInjector(
      MembersInjector<TrackedActivity> baseMembersInjector,
      Provider<UILImageLoader> imageLoaderProvider) {
    if (!$assertionsDisabled && baseMembersInjector == null) {
      throw new AssertionError();
    }
    this.baseMembersInjector = baseMembersInjector;
    if (!$assertionsDisabled && imageLoaderProvider == null) {
      throw new AssertionError();
    }
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(SkuCommentActivity instance) {
    // A null activity is rejected with a NullPointerException before any injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before the subclass field; imageLoaderProvider.get() is
    // called on every injection, so injecting the same activity again asks the provider again.
    baseMembersInjector.injectMembers(instance);
    instance.imageLoader = imageLoaderProvider.get();
  }

  public static MembersInjector<SkuCommentActivity> create(
      MembersInjector<TrackedActivity> baseMembersInjector,
      Provider<UILImageLoader> imageLoaderProvider) {
    return new SkuCommentActivityMembersInjector(baseMembersInjector, imageLoaderProvider);
  }
}

/*
 * Adapts FeedbackModule.provideUser into a provider for the component. Each get calls the module
 * again and turns a null result into a NullPointerException, so an injected user field never ends
 * up null.
 */
package me.ele.youcai.restaurant.bu.user.feedback;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class FeedbackModuleProvideUserFactory implements Factory<UserSession> {
  public final FeedbackModule module;

  public FeedbackModuleProvideUserFactory(FeedbackModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserSession get() {
    UserSession provided = module.provideUser();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserSession> create(FeedbackModule module) {
    return new FeedbackModuleProvideUserFactory(module);
  }
}

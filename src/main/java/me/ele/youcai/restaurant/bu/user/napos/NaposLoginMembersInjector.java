/*
 * Sets NaposLogin's UserSession field from a provider. The provider is asked again on every
 * injection, so whether instances are shared depends on that provider.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class NaposLoginMembersInjector implements MembersInjector<NaposLogin> {
  public final Provider<UserSession> userProvider;

  public NaposLoginMembersInjector(Provider<UserSession> userProvider) {  
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public void injectMembers(NaposLogin instance) {  
    // A null target is rejected explicitly with a descriptive message rather than failing on the
    // field assignment below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.user = userProvider.get();
  }

  public static MembersInjector<NaposLogin> create(Provider<UserSession> userProvider) {  
    return new NaposLoginMembersInjector(userProvider);
  }
}

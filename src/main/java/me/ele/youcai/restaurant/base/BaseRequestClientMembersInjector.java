/*
 * Performs field injection for BaseRequestClient. Base-class members are injected first through
 * the supplied BaseApiClient injector, then userManager is filled from its provider. create is the
 * factory entry point, and the constructor's asserts check for nulls only when Java assertions are
 * enabled.
 */
package me.ele.youcai.restaurant.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.rest.client.BaseApiClient;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class BaseRequestClientMembersInjector implements MembersInjector<BaseRequestClient> {
  public final MembersInjector<BaseApiClient> baseMembersInjector;
  public final Provider<UserSession> userManagerProvider;

  public BaseRequestClientMembersInjector(
      MembersInjector<BaseApiClient> baseMembersInjector,
      Provider<UserSession> userManagerProvider) {  
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(BaseRequestClient instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // The provider is queried on each injection, so whether clients share one UserSession depends
    // on what the provider returns.
    instance.userManager = userManagerProvider.get();
  }

  public static MembersInjector<BaseRequestClient> create(
      MembersInjector<BaseApiClient> baseMembersInjector,
      Provider<UserSession> userManagerProvider) {  
    return new BaseRequestClientMembersInjector(baseMembersInjector, userManagerProvider);
  }
}

/*
 * Sets AdCache's user field from a UserSession provider; injectMembers delegates to injectUser,
 * which throws NullPointerException for a null target. Each injection makes a fresh provider get()
 * call, so whether instances share one session depends on the provider given to create.
 */
package me.ele.youcai.restaurant.component;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.bu.user.UserSession;

public final class AdCacheMembersInjector implements MembersInjector<AdCache> {
    public final Provider<UserSession> userProvider;

    @Override
    public void injectMembers(AdCache adCache) {
        injectUser(adCache);
    }

    public AdCacheMembersInjector(Provider<UserSession> userProvider) {
        assert userProvider != null;
        this.userProvider = userProvider;
    }

    public void injectUser(AdCache instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.user = userProvider.get();
        }
    }

    public static MembersInjector<AdCache> create(Provider<UserSession> userProvider) {
        return new AdCacheMembersInjector(userProvider);
    }
}

/*
 * Fills the injected members of a SearchSkuListResultActivity: first whatever the TrackedActivity
 * injector sets, then the userInfo field from a UserSession provider. Instances come from create.
 * injectMembers is the generic entry point that casts and delegates to
 * injectSearchSkuListResultActivity.
 */
package me.ele.youcai.restaurant.business.search;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class SearchSkuListResultActivityMembersInjector implements MembersInjector {
    private final static boolean assertionsDisabled = true;

    /**
     * Handles members declared on TrackedActivity and runs before this class sets its own field.
     */
    public final MembersInjector<TrackedActivity> superMembersInjector;

    public final Provider<UserSession> userProvider;

    /**
     * Accepts any Object but casts it, so passing anything other than a
     * SearchSkuListResultActivity throws ClassCastException.
     */
    @Override
    public void injectMembers(Object instance) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2067, 11832);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(11832, this, instance);
            return;
        }
        this.injectSearchSkuListResultActivity((SearchSkuListResultActivity) instance);
    }

    public SearchSkuListResultActivityMembersInjector(MembersInjector<TrackedActivity> superMembersInjector, Provider<UserSession> userProvider) {
        InstantFixClassMap.get(2067, 11829);
        if ((!assertionsDisabled) && (superMembersInjector == null)) {
            throw new AssertionError();
        } else {
            this.superMembersInjector = superMembersInjector;
            if ((!assertionsDisabled) && (userProvider == null)) {
                throw new AssertionError();
            } else {
                this.userProvider = userProvider;
            }
        }
    }

    public void injectSearchSkuListResultActivity(SearchSkuListResultActivity instance) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2067, 11830);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(11830, this, instance);
            return;
        }
        // A null activity is rejected before any injection happens, so the super injector never
        // receives null from here.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Supertype members are injected first. userInfo is then fetched from the provider on
            // every call, so each injection takes whatever the provider returns at that moment.
            this.superMembersInjector.injectMembers(instance);
            instance.userInfo = this.userProvider.get();
        }
    }

    public static MembersInjector<SearchSkuListResultActivity> create(MembersInjector<TrackedActivity> superMembersInjector, Provider<UserSession> userProvider) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(2067, 11831);
        return localIncrementalChange != null ? (MembersInjector) localIncrementalChange._access$dispatch(11831, superMembersInjector, userProvider) : new SearchSkuListResultActivityMembersInjector(superMembersInjector, userProvider);
    }
}

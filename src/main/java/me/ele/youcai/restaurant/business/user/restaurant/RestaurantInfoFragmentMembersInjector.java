/*
 * Injects a RestaurantInfoFragment by running the TrackedFragment injector and then assigning the
 * fragment's session field from the provider. DaggerRestaurantInfoFragmentComponent creates it
 * with a no-op supertype injector, and injectMembers delegates to injectFragment.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.bu.user.UserSession;

/**
 * Sets userManager on RestaurantInfoFragment after the TrackedFragment members have been injected.
 */
public final class RestaurantInfoFragmentMembersInjector implements
        MembersInjector<RestaurantInfoFragment> {
    public final MembersInjector<TrackedFragment> supertypeInjector;

    public final Provider<UserSession> userServiceProvider;

    public RestaurantInfoFragmentMembersInjector(
            final MembersInjector<TrackedFragment> supertypeInjector,
            final Provider<UserSession> userServiceProvider) {
        // These checks run only with assertions enabled; otherwise a null injector or provider is
        // stored and fails at the first injection.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert userServiceProvider != null;
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public void injectMembers(final RestaurantInfoFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(final RestaurantInfoFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // If the provider throws, the supertype step has already run and userManager keeps its
        // previous value.
        supertypeInjector.injectMembers(instance);
        instance.userManager = userServiceProvider.get();
    }

    public static MembersInjector<RestaurantInfoFragment> create(
            final MembersInjector<TrackedFragment>
                    supertypeInjector,
            final
            Provider<UserSession> userServiceProvider) {
        return new RestaurantInfoFragmentMembersInjector(supertypeInjector, userServiceProvider);
    }
}

/*
 * Injects ModifyRestaurantInfoActivity in two steps held in one object: a supertype injector for
 * the TrackedActivity part and a UserSession provider for the activity's own field. The component
 * builds it via create with a no-op supertype injector, and injectMembers forwards to
 * injectActivity.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;

/**
 * Sets userManager on ModifyRestaurantInfoActivity after the TrackedActivity members have been
 * injected.
 */
public final class ModifyRestaurantInfoActivityMembersInjector implements
        MembersInjector<ModifyRestaurantInfoActivity> {
    public final MembersInjector<TrackedActivity> supertypeInjector;

    public final Provider<UserSession> userServiceProvider;

    public ModifyRestaurantInfoActivityMembersInjector(
            final MembersInjector<TrackedActivity> supertypeInjector,
            final Provider<UserSession> userServiceProvider) {
        // The asserts check nothing when assertions are off, and a null provider would then only
        // fail when injectActivity calls get.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert userServiceProvider != null;
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public void injectMembers(final ModifyRestaurantInfoActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(final ModifyRestaurantInfoActivity instance) {
        // Rejecting null here means the supertype injector is never handed a null activity.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        instance.userManager = userServiceProvider.get();
    }

    public static MembersInjector<ModifyRestaurantInfoActivity> create(
            final MembersInjector<TrackedActivity>
                    supertypeInjector,
            final
            Provider<UserSession> userServiceProvider) {
        return new ModifyRestaurantInfoActivityMembersInjector(supertypeInjector,
                userServiceProvider);
    }
}

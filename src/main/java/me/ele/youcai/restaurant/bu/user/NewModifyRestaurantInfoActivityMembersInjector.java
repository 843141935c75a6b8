/*
 * Injects the fields of NewModifyRestaurantInfoActivity. The base injector fills the
 * TrackedActivity fields first, then restaurantRepository receives a UserSession taken from the
 * provider on each injection. create is the static entry point that pairs the two collaborators.
 */
package me.ele.youcai.restaurant.bu.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;

public final class NewModifyRestaurantInfoActivityMembersInjector implements MembersInjector {
    /**
     * Set to true in the static block, so the constructor's null checks never throw and null
     * arguments are stored as given.
     */
    private static final boolean assertionsDisabled;
    public final MembersInjector<TrackedActivity> baseInjector;
    public final Provider<UserSession> presenterProvider;

    static {
        assertionsDisabled = true;
    }

    @Override
    public void injectMembers(Object object) {
        injectActivity((NewModifyRestaurantInfoActivity) object);
    }

    public NewModifyRestaurantInfoActivityMembersInjector(MembersInjector<TrackedActivity> membersInjector, Provider<UserSession> provider) {
        if (!assertionsDisabled && membersInjector == null) {
            throw new AssertionError();
        }
        this.baseInjector = membersInjector;
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = provider;
    }

    /**
     * Base-class members are injected before the subclass field, so whatever TrackedActivity sets
     * up is already in place when the repository is assigned; a null activity fails fast with
     * NullPointerException.
     */
    public void injectActivity(NewModifyRestaurantInfoActivity activity) {
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        this.baseInjector.injectMembers(activity);
        // Each injection calls the provider again, so the instance returned depends on the
        // provider, not on this injector.
        activity.restaurantRepository = this.presenterProvider.get();
    }

    public static MembersInjector<NewModifyRestaurantInfoActivity> create(MembersInjector<TrackedActivity> membersInjector, Provider<UserSession> provider) {
        return new NewModifyRestaurantInfoActivityMembersInjector(membersInjector, provider);
    }
}

/*
 * Injects HomeChooseRestaurantActivity. It first runs the TrackedActivity superclass injector,
 * then stores a UserSession from the provider in the activity's restaurantManager field.
 * injectMembers forwards to injectActivity, and create is the factory the component uses to build
 * this injector.
 */
package me.ele.youcai.restaurant.business.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;

public final class HomeChooseRestaurantActivityMembersInjector implements MembersInjector<HomeChooseRestaurantActivity> {
    private static final boolean $assertionsDisabled;
    /**
     * Fills the fields declared by the superclass; the component passes MembersInjectors.noOp()
     * here.
     */
    private final MembersInjector<TrackedActivity> baseInjector;
    private final Provider<UserSession> userProvider;

    public HomeChooseRestaurantActivityMembersInjector(MembersInjector<TrackedActivity> baseInjector, Provider<UserSession> userProvider) {
        // Because the flag is always true, neither null check can raise AssertionError.
        if ($assertionsDisabled || baseInjector != null) {
            this.baseInjector = baseInjector;
            if ($assertionsDisabled || userProvider != null) {
                this.userProvider = userProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public void injectMembers(HomeChooseRestaurantActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(HomeChooseRestaurantActivity instance) {
        if (instance != null) {
            // Superclass fields are set before the activity's own field.
            this.baseInjector.injectMembers(instance);
            // The UserSession goes into the field named restaurantManager, fetched anew on each
            // injection.
            instance.restaurantManager = this.userProvider.get();
            return;
        }
        // A null activity stops injection before either injector step runs.
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    public static MembersInjector<HomeChooseRestaurantActivity> create(MembersInjector<TrackedActivity> baseInjector, Provider<UserSession> userProvider) {
        return new HomeChooseRestaurantActivityMembersInjector(baseInjector, userProvider);
    }

    static {
        $assertionsDisabled = true;
    }
}

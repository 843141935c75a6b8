/*
 * Injects a ChooseNaposRestaurantActivity. The TrackedActivity members injector runs first for
 * inherited fields, then the activity's userManager field receives the UserSession supplied by the
 * provider. The injector keeps both dependencies in final fields and is obtained through create or
 * the constructor.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import dagger.MembersInjector;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;

import javax.inject.Provider;

public final class ChooseNaposRestaurantActivityMembersInjector implements MembersInjector<ChooseNaposRestaurantActivity> {
    public final MembersInjector<TrackedActivity> baseInjector;
    public final Provider<UserSession> userProvider;

    public ChooseNaposRestaurantActivityMembersInjector(MembersInjector<TrackedActivity> baseInjector, Provider<UserSession> userProvider) {
        // These asserts check arguments only when assertions are enabled at runtime.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert userProvider != null;
        this.userProvider = userProvider;
    }

    public void injectMembers(ChooseNaposRestaurantActivity instance) {
        // A null target fails immediately, before either injection step runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.baseInjector.injectMembers(instance);
            // The provider is queried on each injection, so every call fetches a session afresh.
            instance.userManager = this.userProvider.get();
        }
    }

    public static MembersInjector<ChooseNaposRestaurantActivity> create(MembersInjector<TrackedActivity> baseInjector, Provider<UserSession> userProvider) {
        return new ChooseNaposRestaurantActivityMembersInjector(baseInjector, userProvider);
    }
}

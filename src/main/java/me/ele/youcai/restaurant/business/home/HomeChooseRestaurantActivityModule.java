/*
 * Dagger module that resolves UserSession for HomeChooseRestaurantActivity through the omniknight
 * scope bound to that activity.
 */
package me.ele.youcai.restaurant.business.home;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class HomeChooseRestaurantActivityModule {
    private final ProviderScope locator;

    public HomeChooseRestaurantActivityModule(Activity mTarget) {
        // The activity scope is captured once, at construction.
        this.locator = ProviderScope.getActivityScope(mTarget);
    }

    @Provides
    public UserSession provideUser() {
        // Asks the application scope, so the session returned is the application-level instance
        // from that scope.
        return this.locator.toApplicationScope().getInstance(UserSession.class);
    }
}

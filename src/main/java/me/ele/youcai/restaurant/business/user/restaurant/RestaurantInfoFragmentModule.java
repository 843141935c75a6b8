/*
 * Provides the UserSession for RestaurantInfoFragment. The constructor takes a support Fragment
 * and resolves its fragment ProviderScope once, and provideUserService reads the UserSession from
 * that scope's application scope.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class RestaurantInfoFragmentModule {
    public final ProviderScope scope;

    public RestaurantInfoFragmentModule(Fragment activity) {
        this.scope = ProviderScope.getFragmentScope(activity);
    }

    @Provides
    public UserSession provideUserService() {
        return scope.toApplicationScope().getInstance(UserSession.class);
    }
}

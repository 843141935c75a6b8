/*
 * Dagger module that looks up the activity's ProviderScope once, when constructed, and resolves
 * UserSession from the matching application scope whenever one is requested.
 */
package me.ele.youcai.restaurant.bu.user;

import android.app.Activity;

import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@dagger.Module
public class NewModifyRestaurantInfoModule {

    public final ProviderScope scope;

    public NewModifyRestaurantInfoModule(Activity activity) {
        scope = ProviderScope.getActivityScope(activity);
    }

    @Provides
    public UserSession provideService() {
        // The lookup runs on every call; the module keeps no reference to the returned session.
        return scope.toApplicationScope().getInstance(UserSession.class);
    }
}

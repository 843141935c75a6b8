/*
 * Dagger module built per fragment. It takes the fragment's provider scope and switches to
 * application scope. From there it returns a UserSession via getInstance and a
 * UserRestaurantManager via createInstance.
 */
package me.ele.youcai.restaurant.bu.user;

import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@Module
public class UserCenterModule {

    public final ProviderScope helper;

    public UserCenterModule(Fragment fragment) {
        helper = ProviderScope.getFragmentScope(fragment);
    }

    @Provides
    public UserSession provideService() {
        return helper.toApplicationScope().getInstance(UserSession.class);
    }

    @Provides
    public UserRestaurantManager provideUser() {
        return helper.toApplicationScope().createInstance(UserRestaurantManager.class);
    }
}

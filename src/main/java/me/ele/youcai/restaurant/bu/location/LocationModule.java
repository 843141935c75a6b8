/*
 * Supplies UserSession to the location component, resolving it through a scope helper obtained
 * from the fragment.
 */
package me.ele.youcai.restaurant.bu.location;

import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class LocationModule {

    private final ProviderScope helper;

    public LocationModule(Fragment fragment) {
        helper = ProviderScope.getFragmentScope(fragment);
    }

    @Provides
    public UserSession provideUser() {
        // Goes from the fragment scope up to the application scope, so the session is looked up at
        // application level.
        return helper.toApplicationScope().getInstance(UserSession.class);
    }
}

/*
 * Dagger module for the SKU list result activity that finds the activity's ProviderScope and
 * supplies UserSession by looking it up in the application scope on each provideUser call.
 */
package me.ele.youcai.restaurant.business.search;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class SearchSkuListResultActivityModule {

    public final ProviderScope helper;

    public SearchSkuListResultActivityModule(Activity activity) {
        this.helper = ProviderScope.getActivityScope(activity);
    }

    @Provides
    public UserSession provideUser() {
        return this.helper.toApplicationScope().getInstance(UserSession.class);
    }
}

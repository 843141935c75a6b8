/*
 * Binds a UserSession for the modify-mobile screen. It resolves the activity's ProviderScope once
 * at construction and then, on each provideUserService call, fetches the UserSession instance from
 * that scope's application scope.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class ModifyMobileActivityModule {
    public final ProviderScope scope;

    public ModifyMobileActivityModule(Activity activity) {
        this.scope = ProviderScope.getActivityScope(activity);
    }

    @Provides
    public UserSession provideUserService() {
        return scope.toApplicationScope().getInstance(UserSession.class);
    }
}

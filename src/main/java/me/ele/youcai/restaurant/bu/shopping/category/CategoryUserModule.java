/*
 * Supplies a UserSession by asking the application-level scope derived from an Application for it.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class CategoryUserModule {

    public final ProviderScope omniKnight;

    public CategoryUserModule(Application paramApplication) {
        // The scope is resolved once from the Application at construction, and provideUserService
        // reuses it on each call.
        this.omniKnight = ProviderScope.getApplicationScope(paramApplication);
    }

    @Provides
    public
    UserSession provideUserService() {
        return omniKnight.toApplicationScope().getInstance(UserSession.class);
    }

}

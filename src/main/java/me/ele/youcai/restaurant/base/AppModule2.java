/*
 * Dagger module that exposes two application-wide objects to the graph by looking them up in the
 * application's ProviderScope instead of constructing them.
 */
package me.ele.youcai.restaurant.base;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class AppModule2 {
    /**
     * Resolved once in the constructor; both provider methods ask it for their instance.
     */
    public final ProviderScope omniKnight;

    public AppModule2(Application application) {
        omniKnight = ProviderScope.getApplicationScope(application);
    }

    @Provides
    public VegetableCategoryManager provideVegetableService() {
        return omniKnight.toApplicationScope().getInstance(VegetableCategoryManager.class);
    }

    @Provides
    public UserSession provideUser() {
        return omniKnight.toApplicationScope().getInstance(UserSession.class);
    }

}

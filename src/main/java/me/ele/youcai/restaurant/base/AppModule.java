/*
 * Dagger module that supplies UserSession and Restaurant from the application-level ProviderScope.
 * It is obtained once from the Application in the constructor.
 */
package me.ele.youcai.restaurant.base;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.model.Restaurant;

@Module
public class AppModule {

    public final ProviderScope serviceLocator;

    public AppModule(Application application) {
        serviceLocator = ProviderScope.getApplicationScope(application);
    }

    @Provides
    public UserSession provideUser() {
        // UserSession is fetched with getInstance on the application scope.
        return serviceLocator.toApplicationScope().getInstance(UserSession.class);
    }

    @Provides
    public Restaurant provideRestaurant() {
        // Restaurant uses createInstance rather than getInstance on the same scope.
        return serviceLocator.toApplicationScope().createInstance(Restaurant.class);
    }

}

/*
 * Dagger module that supplies the Napos activities with a UserSession and a NaposLogin, both
 * obtained from the application scope reached through the given activity.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class NaposActivityModule {
    public final ProviderScope navigator;

    public NaposActivityModule(Activity activity) {
        this.navigator = ProviderScope.getActivityScope(activity);
    }

    @Provides
    public UserSession provideUser() {
        // UserSession is fetched with getInstance, while provideService below goes through
        // createInstance.
        return navigator.toApplicationScope().getInstance(UserSession.class);
    }

    @Provides
    public NaposLogin provideService() {
        return navigator.toApplicationScope().createInstance(NaposLogin.class);
    }
}

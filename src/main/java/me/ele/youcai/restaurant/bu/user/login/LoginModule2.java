/*
 * Dagger module that derives a fragment-level ProviderScope from the fragment it is given and
 * serves three login dependencies from that scope's application scope.
 */
package me.ele.youcai.restaurant.bu.user.login;

import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.bu.user.napos.NaposLogin;

@Module
public class LoginModule2 {

    public final ProviderScope fragmentDelegate;

    public LoginModule2(Fragment fragment) {
        this.fragmentDelegate = ProviderScope.getFragmentScope(fragment);
    }

    @Provides
    public UserSession provideUserService() {
        return fragmentDelegate.toApplicationScope().get(UserSession.class);
    }

    @Provides
    public LoginManager provideLoginService() {
        return fragmentDelegate.toApplicationScope().get(LoginManager.class);
    }

    /**
     * Unlike the other two providers, this one calls create rather than get on the application
     * scope.
     */
    @Provides
    public NaposLogin provideNaposService() {
        return fragmentDelegate.toApplicationScope().create(NaposLogin.class);
    }
}

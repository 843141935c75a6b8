/*
 * Dagger module that supplies UserSession to the login component. The constructor resolves the
 * application's ProviderScope once. Each provideUserManager call then looks UserSession up in that
 * application scope rather than creating one.
 */
package me.ele.youcai.restaurant.bu.user.login;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class LoginModule {

    public final ProviderScope omniKnight;

    public LoginModule(Application app) {
        InstantFixClassMap.get(1328, 8485);
        omniKnight = ProviderScope.getApplicationScope(app);
    }

    @Provides
    public UserSession provideUserManager() {
        IncrementalChange change = InstantFixClassMap.get(1328, 8486);
        if (change != null) {
            return (UserSession) change._access$dispatch(8486, this);
        }

        return omniKnight.toApplicationScope().getInstance(UserSession.class);
    }
}

/*
 * Dagger module that takes the Application, keeps its application ProviderScope, and supplies
 * UserSession by looking the class up through toApplicationScope() each time it is asked.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class UserModule {

    /**
     * Set once from the Application passed to the constructor and read by provideUserService().
     */
    public final ProviderScope container;

    public UserModule(Application application) {
        InstantFixClassMap.get(2317, 13072);
        this.container = ProviderScope.getApplicationScope(application);
    }


    @Provides
    public UserSession provideUserService() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2317, 13073);
        if (incrementalChange != null) {
            return (UserSession) incrementalChange._access$dispatch(13073, this);
        }

        return container.toApplicationScope().getInstance(UserSession.class);
    }

}

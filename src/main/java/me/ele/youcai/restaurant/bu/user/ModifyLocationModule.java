/*
 * Dagger module that supplies UserSession for the location screen. The constructor takes the
 * activity's provider scope. provideUserSession switches to the application scope and fetches the
 * UserSession instance held there instead of creating a new one.
 */
package me.ele.youcai.restaurant.bu.user;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@Module
public class ModifyLocationModule {

    public final ProviderScope omniknightHolder;

    public ModifyLocationModule(Activity activity) {
        InstantFixClassMap.get(1254, 8166);
        this.omniknightHolder = ProviderScope.getActivityScope(activity);
    }

    @Provides
    public UserSession provideUserSession() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1254, 8167);
        return incrementalChange != null ? (UserSession) incrementalChange._access$dispatch(8167, this) : this.omniknightHolder.toApplicationScope().getInstance(UserSession.class);
    }

}

/*
 * Supplies a UserSession for injection in an activity. The constructor resolves the activity's
 * ProviderScope once, and provideService asks that scope's application scope for its UserSession
 * instance.
 */
package me.ele.youcai.restaurant.bu.user;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@Module
public class ActivityServiceModule {
    /**
     * Set once in the constructor and read on every provideService call.
     */
    public final ProviderScope injector;

    public ActivityServiceModule(Activity context) {
        InstantFixClassMap.get(1125, 7662);
        this.injector = ProviderScope.getActivityScope(context);
    }

    @Provides
    public UserSession provideService() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1125, 7663);
        // If a replacement change is registered, it produces the result and the lookup below is
        // skipped.
        if (incrementalChange != null) {
            return (UserSession) incrementalChange._access$dispatch(7663, new Object[]{this});
        }

        return injector.toApplicationScope().getInstance(UserSession.class);
    }
}

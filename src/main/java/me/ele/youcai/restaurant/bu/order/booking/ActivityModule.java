/*
 * Dagger module that, given an Activity, keeps that activity's ProviderScope. It supplies
 * OrderManager and UserSession by asking the scope's toApplicationScope() for an instance of each
 * class. A component that lists this module calls these @Provides methods when it injects.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.order.manager.OrderManager;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class ActivityModule {

    /**
     * Set once in the constructor and read by both providers, so the Activity passed in decides
     * which scope is queried.
     */
    public final ProviderScope container;

    public ActivityModule(Activity activity) {
        InstantFixClassMap.get(2320, 13080);
        this.container = ProviderScope.getActivityScope(activity);
    }

    @Provides
    public OrderManager provideOrderManager() {
        // If an IncrementalChange is registered for this method, the call is forwarded to it and
        // the lookup below is skipped.
        IncrementalChange incrementalChange = InstantFixClassMap.get(2320, 13081);
        if (incrementalChange != null) {
            return (OrderManager) incrementalChange._access$dispatch(13081, this);
        }

        return container.toApplicationScope().getInstance(OrderManager.class);
    }

    @Provides
    public UserSession provideUserService() {
        IncrementalChange incrementalChange =
            InstantFixClassMap.get(2320, 13082);
        if (incrementalChange != null) {
            return (UserSession) incrementalChange._access$dispatch(13082, this);
        }

        return container.toApplicationScope().getInstance(UserSession.class);
    }

}

/*
 * Supplies the four objects MainActivity needs, looked up through a ProviderScope tied to the
 * activity passed in. CartManager and UserSession are fetched with getInstance from the
 * application scope. UserRestaurantManager is made with createInstance there, and AdCache with
 * createInstance in the activity scope.
 */
package me.ele.youcai.restaurant.business.main;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.bu.user.UserRestaurantManager;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.component.AdCache;

@Module
public class MainModule {
    /**
     * Fixed at construction, so one module always serves the activity it was built with.
     */
    public final ProviderScope activityHelper;

    public MainModule(Activity activity) {
        InstantFixClassMap.get(1955, 11312);
        // Runs for every new module, and MainComponentBuilder passes the activity taken from a
        // weak reference, which may be null.
        this.activityHelper = ProviderScope.getActivityScope(activity);
    }

    @Provides
    public CartManager provideCart() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1955, 11313);
        if (incrementalChange != null) {
            return (CartManager) incrementalChange._access$dispatch(11313, this);
        }
        // Each provide method moves from the activity scope to the scope it needs on every call,
        // instead of storing that scope.
        return this.activityHelper.toApplicationScope().getInstance(CartManager.class);
    }

    @Provides
    public UserSession provideUserProfile() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1955, 11314);
        if (incrementalChange != null) {
            return (UserSession) incrementalChange._access$dispatch(11314, this);
        }
        return this.activityHelper.toApplicationScope().getInstance(UserSession.class);
    }

    @Provides
    public UserRestaurantManager provideUserSession() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1955, 11315);
        if (incrementalChange != null) {
            return (UserRestaurantManager) incrementalChange._access$dispatch(11315, this);
        }
        return this.activityHelper.toApplicationScope().createInstance(UserRestaurantManager.class);
    }

    @Provides
    public AdCache provideComponent() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1955, 11316);
        if (incrementalChange != null) {
            return (AdCache) incrementalChange._access$dispatch(11316, this);
        }
        return this.activityHelper.toActivityScope().createInstance(AdCache.class);
    }
}

/*
 * Dagger module that resolves the cart manager and the user session for the full-cut shop list
 * screen by looking each up by class in the application scope, reached from the activity's
 * ProviderScope. The scope is captured once in the constructor, and each provides method then does
 * a fresh lookup through toApplicationScope.
 */
package me.ele.youcai.restaurant.bu.special;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.bu.user.UserSession;

@Module
public class FullCutShopListModule {

    /**
     * Activity scope obtained at construction; both provides methods go through it.
     */
    public final ProviderScope activityHelper;

    public FullCutShopListModule(Activity activity) {
        InstantFixClassMap.get(2193, 12490);
        activityHelper = ProviderScope.getActivityScope(activity);
    }

    @Provides
    public CartManager provideCart() {
        IncrementalChange change = InstantFixClassMap.get(2193, 12491);
        // Looked up by class, so the result is whatever the application scope holds for
        // CartManager.
        return change != null ? (CartManager) change._access$dispatch(12491, new Object[]{this}) : activityHelper.toApplicationScope().getInstance(CartManager.class);
    }

    @Provides
    public UserSession provideUser() {
        IncrementalChange change = InstantFixClassMap.get(2193, 12492);
        return change != null ? (UserSession) change._access$dispatch(12492, new Object[]{this}) : activityHelper.toApplicationScope().getInstance(UserSession.class);
    }
}

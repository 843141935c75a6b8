/*
 * Dagger module for application-wide injection that supplies a CartManager through the application
 * scope of a ProviderScope built from the Application.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;

@Module
public class ApplicationModule {
    /**
     * Created once in the constructor. provideCart reads through it on every call, so the module
     * itself holds no CartManager.
     */
    public final ProviderScope injectorHelper;

    public ApplicationModule(Application application) {
        InstantFixClassMap.get(1821, 10680);
        injectorHelper = ProviderScope.getApplicationScope(application);
    }

    @Provides
    public CartManager provideCart() {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(1821, 10681);
        if (localIncrementalChange != null) {
            return (CartManager) localIncrementalChange._access$dispatch(10681, new Object[] { this });
        }
        return injectorHelper.toApplicationScope().getInstance(CartManager.class);
    }

}

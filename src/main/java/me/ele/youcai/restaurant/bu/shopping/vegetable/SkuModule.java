/*
 * Dagger module that supplies VegetableCategoryManager by looking it up in the application-wide
 * ProviderScope obtained from the Application at construction.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.app.Application;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@Module
public class SkuModule {
    public final ProviderScope sdk;

    public SkuModule(Application application) {
        InstantFixClassMap.get(1705, 10254);
        this.sdk = ProviderScope.getApplicationScope(application);
    }

    @Provides
    public VegetableCategoryManager provideVegetableCategoryManager() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1705, 10255);
        // Each call asks the application scope for the instance again, so whether callers share
        // one object depends on ProviderScope.
        return incrementalChange != null ? (VegetableCategoryManager) incrementalChange._access$dispatch(10255, this) : sdk.toApplicationScope().getInstance(VegetableCategoryManager.class);
    }
}

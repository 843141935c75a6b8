/*
 * Supplies PayManager to the pay component. The constructor records the activity's ProviderScope,
 * and providePayManager fetches the instance from that scope's application scope instead of
 * constructing one.
 */
package me.ele.youcai.restaurant.bu.pay;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.Module;
import dagger.Provides;

import me.ele.omniknight.ProviderScope;

@Module
public class PayModule {

    /**
     * Taken from the activity when the module is constructed, and kept for the module's lifetime.
     */
    public final ProviderScope host;

    public PayModule(Activity payActivity_DaggerModule) {
        InstantFixClassMap.get(1948, 11279);
        this.host = ProviderScope.getActivityScope(payActivity_DaggerModule);
    }

    @Provides
    public PayManager providePayManager() {
        IncrementalChange change = InstantFixClassMap.get(1948, 11280);
        if (change != null) {
            return (PayManager) change._access$dispatch(11280, this);
        }
        return host.toApplicationScope()
                .getInstance(PayManager.class);
    }
}

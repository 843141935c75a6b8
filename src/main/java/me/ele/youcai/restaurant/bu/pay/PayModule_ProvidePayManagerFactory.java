/*
 * Adapts PayModule.providePayManager to a Provider. get delegates to providePayManager, which
 * calls the module on every request and rejects a null result. create is the entry point
 * DaggerPayComponent calls when it initializes.
 */
package me.ele.youcai.restaurant.bu.pay;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

public final class PayModule_ProvidePayManagerFactory implements Factory<PayManager>{
    public final PayModule module;

    public PayModule_ProvidePayManagerFactory(PayModule module) {
        InstantFixClassMap.get(1938, 11238);
        // The assertion is checked only when assertions are enabled, so a null module otherwise
        // fails later in providePayManager.
        assert module != null;
        this.module = module;
    }

    public PayManager providePayManager() {
        IncrementalChange change = InstantFixClassMap.get(1938, 11239);
        if (change != null) {
            return (PayManager) change._access$dispatch(11239, this);
        }
        PayManager payManager = module.providePayManager();
        // A null from the module is treated as an error here, so it never reaches the activity's
        // payBiz field.
        if (payManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return payManager;
    }

    @Override
    public PayManager get() {
        IncrementalChange change = InstantFixClassMap.get(1938, 11241);
        if (change != null) {
            return (PayManager) change._access$dispatch(11241, this);
        }
        return providePayManager();
    }

    public static Factory<PayManager> create(PayModule module) {
        IncrementalChange change = InstantFixClassMap.get(1938, 11240);
        if (change != null) {
            return (Factory<PayManager>) change._access$dispatch(11240, module);
        }
        return new PayModule_ProvidePayManagerFactory(module);
    }

}

/*
 * Wraps an ActivityServiceModule as a Factory of UserSession. create builds the factory, get
 * delegates to provideService, and provideService asks the module and rejects a null result with a
 * NullPointerException. Each method first asks InstantFixClassMap for a replacement change and, if
 * one is found, hands the call to it with its arguments packed in an Object array.
 */
package me.ele.youcai.restaurant.bu.user;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

public final class ActivityServiceModule_ProvideFactory implements Factory<UserSession> {
    public final ActivityServiceModule module;

    public ActivityServiceModule_ProvideFactory(ActivityServiceModule module) {
        InstantFixClassMap.get(1170, 7834);
        // The assert only runs when assertions are enabled; otherwise a null module is stored and
        // fails later when provideService dereferences it.
        assert module != null;
        this.module = module;
    }

    @Override
    public UserSession get() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1170, 7837);
        return (incrementalChange != null) ? (UserSession) incrementalChange._access$dispatch(7837, new Object[]{this}) : provideService();
    }

    public UserSession provideService() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1170, 7835);
        if (incrementalChange != null) {
            return (UserSession) incrementalChange._access$dispatch(7835, new Object[]{this});
        } else {
            UserSession service = this.module.provideService();
            // A null from the module fails here, where it is provided, with a message naming the
            // rule, instead of reaching whatever asked for the UserSession.
            if (service == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
            return service;
        }
    }

    public static Factory<UserSession> create(ActivityServiceModule module) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1170, 7836);
        return (incrementalChange != null) ? (Factory) incrementalChange._access$dispatch(7836, new Object[]{module}) : new ActivityServiceModule_ProvideFactory(module);
    }
}

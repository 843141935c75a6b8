/*
 * Builds AdCache with its constructor, which reloads the saved record, then runs the members
 * injector to set the user field. Each get() therefore returns a new, fully injected instance.
 */
package me.ele.youcai.restaurant.component;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AdCacheFactory implements Factory<AdCache> {
    public final MembersInjector<AdCache> injector;

    @Override
    public AdCache get() {
        return createAdCache();
    }

    public AdCacheFactory(MembersInjector<AdCache> injector) {
        assert injector != null;
        this.injector = injector;
    }

    public AdCache createAdCache() {
        AdCache ret = new AdCache();
        this.injector.injectMembers(ret);
        return ret;
    }

    public static Factory<AdCache> create(MembersInjector<AdCache> injector) {
        return new AdCacheFactory(injector);
    }
}

/*
 * Wraps MainModule.provideComponent as a Dagger Factory for AdCache values. get delegates to
 * provide, which asks the module on each request and refuses to return null.
 */
package me.ele.youcai.restaurant.business.main;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

import me.ele.youcai.restaurant.component.AdCache;

public final class MainModuleComponentFactory implements Factory {
    /**
     * Always true, so the constructor keeps a null module as given, and the failure surfaces only
     * when provide first runs.
     */
    private static final boolean assertionsOff;
    public final MainModule module;

    static {
        assertionsOff = true;
    }

    @Override
    public Object get() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1957, 11322);
        return incrementalChange != null ? incrementalChange._access$dispatch(11322, this) : provide();
    }

    public MainModuleComponentFactory(MainModule module) {
        InstantFixClassMap.get(1957, 11319);
        if (assertionsOff || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    public AdCache provide() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1957, 11320);
        if (incrementalChange != null) {
            return (AdCache) incrementalChange._access$dispatch(11320, this);
        }
        // Nothing is cached here, so two get calls mean two module calls, and any reuse of an
        // AdCache depends on the module's scope.
        AdCache component = this.module.provideComponent();
        if (component != null) {
            return component;
        }
        // A null from the module stops the injection with this NullPointerException.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AdCache> create(MainModule module) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1957, 11321);
        return incrementalChange != null ? (Factory) incrementalChange._access$dispatch(11321, module) : new MainModuleComponentFactory(module);
    }
}

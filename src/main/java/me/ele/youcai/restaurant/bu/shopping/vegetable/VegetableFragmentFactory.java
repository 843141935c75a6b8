/*
 * Dagger factory for SupplierDetailLoader. newInstance() constructs a loader with its no-argument
 * constructor, then passes it to the MembersInjector to fill its injected fields. get() forwards
 * to newInstance(), so each call yields a separate, already-injected loader. create() wraps an
 * injector in a new factory.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class VegetableFragmentFactory implements Factory {
    private static final boolean $assertionsDisabled;
    /**
     * Applied to every loader that newInstance() creates.
     */
    public final MembersInjector<SupplierDetailLoader> membersInjector;

    static {
        // The null check on the injector is always skipped
        $assertionsDisabled = true;
    }

    @Override
    public Object get() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1736, 10406);
        if (incrementalChange != null) {
            return incrementalChange._access$dispatch(10406, this);
        }
        return newInstance();
    }

    public VegetableFragmentFactory(MembersInjector<SupplierDetailLoader> membersInjector) {
        InstantFixClassMap.get(1736, 10403);
        if ($assertionsDisabled || membersInjector != null) {
            this.membersInjector = membersInjector;
            return;
        }
        throw new AssertionError();
    }

    /**
     * Injection runs before the instance is returned, so callers receive a loader whose injected
     * fields are already set.
     */
    public SupplierDetailLoader newInstance() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1736, 10404);
        if (incrementalChange != null) {
            return (SupplierDetailLoader) incrementalChange._access$dispatch(10404, this);
        }
        SupplierDetailLoader instance = new SupplierDetailLoader();
        this.membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<SupplierDetailLoader> create(MembersInjector<SupplierDetailLoader> membersInjector) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1736, 10405);
        if (incrementalChange != null) {
            return (Factory) incrementalChange._access$dispatch(10405, membersInjector);
        }
        return new VegetableFragmentFactory(membersInjector);
    }
}

/*
 * Stateless Dagger factory for VegetableCategoryManager, held as a single enum constant. create()
 * returns that constant, and each get() constructs a manager with its no-argument constructor.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

public enum VegetableCategoryManager_Factory implements Factory<VegetableCategoryManager> {
    INSTANCE;

    VegetableCategoryManager_Factory() {
        InstantFixClassMap.get(1886, 10984);
    }

    /**
     * Nothing is cached, so two get() calls return two separate managers.
     */
    @Override
    public VegetableCategoryManager get() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1886, 10985);
        return incrementalChange != null ? (VegetableCategoryManager) incrementalChange._access$dispatch(10985, this) : new VegetableCategoryManager();
    }

    public static Factory<VegetableCategoryManager> create() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1886, 10986);
        return incrementalChange != null ? (Factory) incrementalChange._access$dispatch(10986, new Object[0]) : INSTANCE;
    }
}

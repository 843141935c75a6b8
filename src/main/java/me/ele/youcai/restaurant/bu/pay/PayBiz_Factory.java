/*
 * Supplies PayBiz instances to the dependency graph through a single-constant enum. create returns
 * that constant, and each get call builds a new PayBiz with no caching, unless an
 * IncrementalChange from InstantFixClassMap takes over the call.
 */
package me.ele.youcai.restaurant.bu.pay;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import dagger.internal.Factory;

public enum PayBiz_Factory implements Factory<PayBiz> {
    INSTANCE;

    private PayBiz_Factory() {
        InstantFixClassMap.get(1934, 11227);
    }

    @Override
    public PayBiz get() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1934, 11228);
        return incrementalChange != null ? (PayBiz) incrementalChange._access$dispatch(11228, new Object[]{this}) : new PayBiz();
    }

    public static Factory<PayBiz> create() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1934, 11229);
        return incrementalChange != null ? (Factory) incrementalChange._access$dispatch(11229, new Object[0]) : INSTANCE;
    }
}

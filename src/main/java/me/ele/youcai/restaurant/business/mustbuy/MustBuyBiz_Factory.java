/*
 * A single shared factory whose get() builds a new MustBuyLoader on every call, so no two callers
 * share a loader.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import dagger.internal.Factory;

public enum MustBuyBiz_Factory implements Factory<MustBuyLoader> {
    INSTANCE;

    @Override
    public MustBuyLoader get() {
        return new MustBuyLoader();
    }

    public static Factory<MustBuyLoader> create() {
        return INSTANCE;
    }
}

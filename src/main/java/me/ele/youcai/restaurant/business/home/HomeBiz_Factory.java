/*
 * Dagger factory held as a single enum constant. Each get call builds a new HomeDataLoader instead
 * of reusing one.
 */
package me.ele.youcai.restaurant.business.home;

import dagger.internal.Factory;

public enum HomeBiz_Factory implements Factory<HomeDataLoader> {
    INSTANCE;

    @Override
    public HomeDataLoader get() {
        return new HomeDataLoader();
    }

    public static Factory<HomeDataLoader> create() {
        return INSTANCE;
    }
}

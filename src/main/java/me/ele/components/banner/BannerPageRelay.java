/*
 * Relays one ViewPager's page events to a list of listeners, in insertion order and without
 * duplicates. Each event goes to every listener in turn. The relay also keeps the banner it
 * serves, which getBannerLayout returns.
 */
package me.ele.components.banner;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The one page listener of a BannerLayout's ViewPager; hands every page event on to each listener
 * added to the banner, in the order they were added.
 */
class BannerPageRelay implements ViewPager.OnPageChangeListener {

    private final BannerLayout bannerLayout;
    private final List<ViewPager.OnPageChangeListener> listeners = new ArrayList<>();

    BannerPageRelay(BannerLayout bannerLayout) {
        this.bannerLayout = bannerLayout;
    }

    void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Null and already-added listeners are ignored, so each listener gets each event once.
        // There is no way to remove a listener.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    BannerLayout getBannerLayout() {
        return bannerLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Iterating a copy lets a listener add another listener from inside a callback without a
        // ConcurrentModificationException. The new listener gets events starting with the next
        // one.
        for (ViewPager.OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        for (ViewPager.OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        for (ViewPager.OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrollStateChanged(state);
        }
    }
}

/*
 * Pager adapter that serves a fixed array of fragments, with a title at each matching position.
 */
package me.ele.youcai.base.util;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;
    private CharSequence[] titles;

    /**
     * Both arrays are kept as given; the number of fragments sets the page count, so titles may be
     * shorter.
     */
    public TabPagerAdapter(@NonNull FragmentManager fm, @NonNull Fragment[] fragments, @NonNull CharSequence[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position without a title falls back to the superclass title; with two titles and three
        // fragments, page 2 gets the fallback.
        if (position >= 0 && position < titles.length) {
            return titles[position];
        }
        return super.getPageTitle(position);
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks for this only when no fragment for the position is attached yet.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}

/*
 * ViewPager adapter over two parallel arrays: page i shows fragments[i] and is titled titles[i].
 * The page count comes from fragments alone, and the arrays are held by reference, not copied.
 */
package me.ele.youcai.restaurant.base;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    public Fragment[] fragments;
    public CharSequence[] titles;

    public FragmentTabAdapter(@NonNull FragmentManager fragmentManager, @NonNull Fragment[] fragments, @NonNull CharSequence[] titles) {
        super(fragmentManager);

        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An out-of-range position falls back to the superclass title. For example, with 3
        // fragments and 2 titles, position 2 takes this branch.
        if (position < 0 || position >= titles.length) {
            return super.getPageTitle(position);
        }
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // No bounds check here; a position outside fragments throws
        // ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}

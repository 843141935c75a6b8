/*
 * Pager adapter over a fixed array of fragments: page i is fragments[i], the page count is the
 * array length, and the activity's support fragment manager hosts the pages.
 */
package me.ele.youcai.restaurant.bu.brand.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

public class BrandPagerAdapter extends FragmentPagerAdapter {

    private FragmentActivity activity;
    private Fragment[] fragments;

    public BrandPagerAdapter(FragmentActivity activity, Fragment[] fragments) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page only when it holds no fragment for that position
        // yet, so this array entry is what gets attached.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}

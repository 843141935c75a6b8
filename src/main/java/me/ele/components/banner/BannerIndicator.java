/*
 * Contract for a view that follows a BannerLayout: bound to it, fed page changes and told of data
 * changes.
 */
package me.ele.components.banner;

import android.support.v4.view.ViewPager;

public interface BannerIndicator extends ViewPager.OnPageChangeListener {

    void setBannerLayout(BannerLayout bannerLayout);

    void attach(BannerLayout bannerLayout, int currentItem);

    void setCurrentItem(int currentItem);

    void onDataSetChanged();

}

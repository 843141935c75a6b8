/*
 * Turns each scroll-to-position event into a loadMoreSpu call on the section list view with the
 * same position.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import me.ele.yc.recyclerview.ScrollOffsetListener;

public final class SectionPositionListener implements ScrollOffsetListener {

    public final CategorySectionListView view;

    public SectionPositionListener(CategorySectionListView view) {
        this.view = view;
    }

    @Override
    public void onScrolledTo(int position) {
        view.loadMoreSpu(position);
    }
}

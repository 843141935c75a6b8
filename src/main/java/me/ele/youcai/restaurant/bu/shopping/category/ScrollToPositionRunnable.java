/*
 * Runnable that passes a position fixed at construction to the view's updateTips when run.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

public final class ScrollToPositionRunnable implements Runnable {

    public final CategorySectionListView view;
    public final int position;

    public ScrollToPositionRunnable(CategorySectionListView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        view.updateTips(position);
    }
}

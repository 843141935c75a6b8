/*
 * Runnable that passes a position and a smooth flag, both fixed at construction, to the view's
 * updateBottomTip when run.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

public final class ScrollRunnable implements Runnable {

    public final CategorySectionListView view;
    public final int position;
    public final boolean smooth;

    public ScrollRunnable(CategorySectionListView view, int position, boolean smooth) {
        this.view = view;
        this.position = position;
        this.smooth = smooth;
    }

    @Override
    public void run() {
        view.updateBottomTip(position, smooth);
    }
}

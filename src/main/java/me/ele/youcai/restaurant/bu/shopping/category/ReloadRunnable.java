/*
 * Runnable that hides the tips on the given section list view when run.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

public final class ReloadRunnable implements Runnable {

    public final CategorySectionListView view;

    public ReloadRunnable(CategorySectionListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.hideTips();
    }
}

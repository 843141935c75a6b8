/*
 * Runnable that shows the section list view's bottom tip when run.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

public final class ResetRunnable implements Runnable {

    public final CategorySectionListView view;

    public ResetRunnable(CategorySectionListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.showBottomTip();
    }
}

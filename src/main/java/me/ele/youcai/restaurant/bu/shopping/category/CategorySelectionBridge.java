/*
 * Adapts the view to CategoryStore's selection callback, passing each newly selected SpuPage,
 * possibly null, to the view's updateLoadState.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

public final class CategorySelectionBridge implements CategoryStore.SelectedItemListener {

    public final CategorySectionListView view;

    public CategorySelectionBridge(CategorySectionListView view) {
        this.view = view;
    }

    @Override
    public void onSelectedItemChanged(SpuPage spuPage) {
        view.updateLoadState(spuPage);
    }
}

/*
 * Forwards recycler item clicks to the section list view's onSpuClick, casting the item data to
 * StoreCommenData.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import android.view.View;

import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.model.StoreCommenData;

public final class SectionItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

  public final CategorySectionListView view;

  public SectionItemClickListener(CategorySectionListView view) {
    this.view = view;
  }

  @Override
  public void onItemClick(View view, int position, Object data) {
    // The parameter shadows the field, hence this.view; data of any other type throws
    // ClassCastException.
    this.view.onSpuClick(view, position, (StoreCommenData) data);
  }
}

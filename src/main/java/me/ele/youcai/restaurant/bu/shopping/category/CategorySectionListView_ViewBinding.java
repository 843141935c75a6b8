/*
 * Looks up six required child views by id under a source view and assigns them to the matching
 * fields of a CategorySectionListView. unbind() clears those fields and drops the target
 * reference, so each binding can be released only once.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.yc.recyclerview.YCRecyclerView;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.dropdown.DropDownTabLayout;
import me.ele.youcai.restaurant.view.springview.SpringView;

public class CategorySectionListView_ViewBinding implements Unbinder {
  public CategorySectionListView target;

  @UiThread
  public CategorySectionListView_ViewBinding(CategorySectionListView target) {
    // Uses the target itself as the root view, so its own hierarchy must already contain all six
    // ids.
    this(target, target);
  }

  @UiThread
  public CategorySectionListView_ViewBinding(CategorySectionListView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.categoryDtl = Utils.findRequiredViewAsType(source, R.id.dtl_first_category, "field 'categoryDtl'", DropDownTabLayout.class);
    target.categoryLl = Utils.findRequiredViewAsType(source, R.id.ll_first_category, "field 'categoryLl'", LinearLayout.class);
    target.categoryLv = Utils.findRequiredViewAsType(source, R.id.sku_category, "field 'categoryLv'", ListView.class);
    target.spuListSpv = Utils.findRequiredViewAsType(source, R.id.spv_sku_list, "field 'spuListSpv'", SpringView.class);
    target.spuListErv = Utils.findRequiredViewAsType(source, R.id.erv_sku_list, "field 'spuListErv'", YCRecyclerView.class);
    target.categoryFilterView = Utils.findRequiredViewAsType(source, R.id.cfv_filter, "field 'categoryFilterView'", CategoryFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySectionListView target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryDtl = null;
    target.categoryLl = null;
    target.categoryLv = null;
    target.spuListSpv = null;
    target.spuListErv = null;
    target.categoryFilterView = null;
  }
}

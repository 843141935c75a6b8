/*
 * Binds CategoryFragment's view fields to the views with matching ids in an inflated layout, and
 * releases them again. The constructor assigns all seven fields. unbind sets them back to null,
 * after which the fragment sees null views, which is why its reload checks for null.
 */
package me.ele.youcai.restaurant.bu.shopping.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.CustomToolBar;
import me.ele.youcai.restaurant.view.IndexImageView;

public class CategoryFragment_ViewBinding implements Unbinder {
  public CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source and the view to have the field's type; the
    // quoted field name is used in the failure message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomToolBar.class);
    target.placeholderLl = Utils.findRequiredViewAsType(source, R.id.category_include_placeholder, "field 'placeholderLl'", LinearLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.nsv_search, "field 'searchView'", CategorySearchView.class);
    target.categorySectionListView = Utils.findRequiredViewAsType(source, R.id.csl_category_section, "field 'categorySectionListView'", CategorySectionListView.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.iv_search_view, "field 'searchIv'", ImageView.class);
    target.searchTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'searchTitleTv'", TextView.class);
    target.cartCountIiv = Utils.findRequiredViewAsType(source, R.id.iiv_cart_count, "field 'cartCountIiv'", IndexImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // A second call throws. The target reference is cleared before the fields, so every later call
    // fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.placeholderLl = null;
    target.searchView = null;
    target.categorySectionListView = null;
    target.searchIv = null;
    target.searchTitleTv = null;
    target.cartCountIiv = null;
  }
}

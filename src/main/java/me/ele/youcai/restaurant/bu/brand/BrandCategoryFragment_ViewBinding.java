/*
 * Binds and clears the three view fields of a BrandCategoryFragment. The constructor looks up each
 * view by id in the source view, requiring it to exist with the stated type, and keeps the target.
 * unbind nulls those fields and forgets the target, so it can succeed only once per binding.
 */
package me.ele.youcai.restaurant.bu.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.CustomToolBar;
import me.ele.youcai.restaurant.view.NestedScrollChildListView;

public class BrandCategoryFragment_ViewBinding implements Unbinder {
  private BrandCategoryFragment target;

  @UiThread
  public BrandCategoryFragment_ViewBinding(BrandCategoryFragment target, View source) {
      InstantFixClassMap.get(788, 6292);
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has another type, and the
      // quoted field description is used in that error.
      target.mCustomToolBar = Utils.findRequiredViewAsType(source, R.id.ctb_toolbar, "field 'mCustomToolBar'",
          CustomToolBar.class);
      target.mBrandCategoryListView = Utils.findRequiredViewAsType(source, R.id.lv_brand_category,
          "field 'mBrandCategoryListView'", ListView.class);
      target.mBrandsNestedListView = Utils.findRequiredViewAsType(source, R.id.nsl_brands, "field 'mBrandsNestedListView'",
          NestedScrollChildListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
      IncrementalChange change = InstantFixClassMap.get(788, 6293);
      if (change != null) {
          change._access$dispatch(6293, this);
          return;
      }

      BrandCategoryFragment target = this.target;
      // A second unbind finds target already null and throws, so repeated unbinding is reported
      // instead of silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Cleared before the fields so that this binding no longer holds the fragment, even while
      // those fields are being nulled.
      this.target = null;

      target.mCustomToolBar = null;
      target.mBrandCategoryListView = null;
      target.mBrandsNestedListView = null;
  }
}

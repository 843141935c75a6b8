/*
 * Binds the fragment's toolbar, list and cart-badge fields from the inflated view and sends badge
 * clicks to onCartClick. The constructor looks up each required view by id, and the description
 * strings name the field in any lookup failure. unbind clears the fields and the click listener,
 * and may run only once per binding.
 */
package me.ele.youcai.restaurant.bu.brand.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.CustomToolBar;
import me.ele.youcai.restaurant.view.IndexImageView;

public class BrandDetailFragment_ViewBinding implements Unbinder {
  private BrandDetailFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View cartCountView;

  @UiThread
  public BrandDetailFragment_ViewBinding(final BrandDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.ctb_toolbar, "field 'mToolBar'", CustomToolBar.class);
    target.mSkuListEMRecyclerView = Utils.findRequiredViewAsType(source, R.id.erv_sku_list, "field 'mSkuListEMRecyclerView'", EMRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iiv_cart_count, "field 'mCartCountImageView' and method 'onCartClick'");
    target.mCartCountImageView = Utils.castView(view, R.id.iiv_cart_count, "field 'mCartCountImageView'", IndexImageView.class);
    cartCountView = view;
    // The debouncing listener drops rapid repeated clicks, so one burst of taps calls onCartClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCartClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandDetailFragment target = this.target;
    // target is nulled right after this check, so a second unbind call fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mSkuListEMRecyclerView = null;
    target.mCartCountImageView = null;

    // Removing the listener drops the view's reference to this binding and, through it, to the
    // fragment.
    cartCountView.setOnClickListener(null);
    cartCountView = null;
  }
}

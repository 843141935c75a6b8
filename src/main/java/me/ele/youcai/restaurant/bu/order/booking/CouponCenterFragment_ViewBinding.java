/*
 * Connects CouponCenterFragment to its layout. The constructor looks up the recycler view and the
 * empty-text view by id and assigns them to the fragment's fields, and unbind clears them again.
 * Each lookup is required, so a missing or wrongly typed view fails when binding.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;

public class CouponCenterFragment_ViewBinding implements Unbinder {
  private CouponCenterFragment target;

  @UiThread
  public CouponCenterFragment_ViewBinding(CouponCenterFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", EMRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When InstantFixClassMap returns a change object, the call is handed to it and the body below
    // is skipped.
    IncrementalChange change = InstantFixClassMap.get(2334, 13171);
    if (change != null) {
      change._access$dispatch(13171, new Object[]{this});
      return;
    }
    CouponCenterFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}

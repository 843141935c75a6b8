/*
 * Attaches CouponQuantityHolder to its item view. The constructor assigns actionContainer and
 * sends clicks on the coupon-detail view to onClickTicketInfo, and unbind undoes both steps. The
 * detail view is kept in a field so that unbind can remove its listener.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.CouponActionLayout;

public class CouponQuantityAdapter$CouponQuantityHolder_ViewBinding implements Unbinder {
  private CouponQuantityAdapter.CouponQuantityHolder target;
  private View couponDetailView;

  @UiThread
  public CouponQuantityAdapter$CouponQuantityHolder_ViewBinding(final CouponQuantityAdapter.CouponQuantityHolder target, View source) {
    this.target = target;

    View view;
    target.actionContainer = Utils.findRequiredViewAsType(source, R.id.coupon_action, "field 'actionContainer'", CouponActionLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_detail, "method 'onClickTicketInfo'");
    this.couponDetailView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onClickTicketInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // If a replacement is registered, the click goes to it and onClickTicketInfo is not called
        // here.
        IncrementalChange change = InstantFixClassMap.get(2303, 13003);
        if (change != null) {
          change._access$dispatch(13003, new Object[]{this, v});
          return;
        }
        target.onClickTicketInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncrementalChange change = InstantFixClassMap.get(2288, 12938);
    if (change != null) {
      change._access$dispatch(12938, new Object[]{this});
      return;
    }
    CouponQuantityAdapter.CouponQuantityHolder target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionContainer = null;

    // Removing the listener drops the click handler's reference to the holder.
    this.couponDetailView.setOnClickListener(null);
    this.couponDetailView = null;
  }
}

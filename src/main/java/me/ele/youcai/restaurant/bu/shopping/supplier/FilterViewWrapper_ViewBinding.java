/*
 * Connects FilterViewWrapper's two segmented groups to their views and routes clicks on the clear
 * and OK buttons to onClearAllClick and onOkClick. It keeps the wrapper and both button views so
 * that unbind can null the group fields and detach the listeners. unbind works only once, and a
 * second call throws IllegalStateException.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.SegmentedGroup;

public class FilterViewWrapper_ViewBinding implements Unbinder {
  private FilterViewWrapper wrapper;

  /**
   * Kept only so unbind can remove the clear button's listener.
   */
  private View clearAllView;

  /**
   * Kept only so unbind can remove the OK button's listener.
   */
  private View okView;

  @UiThread
  public FilterViewWrapper_ViewBinding(final FilterViewWrapper wrapper, View source) {
    // The looked-up value is discarded, and nothing is dispatched here.
    InstantFixClassMap.get(1506, 9235);
    this.wrapper = wrapper;

    View view;
    // Fails with an exception naming the field if the view is missing or is not a SegmentedGroup.
    wrapper.deliverPriceGroup = Utils.findRequiredViewAsType(source, R.id.group_deliver_price, "field 'deliverPriceGroup'", SegmentedGroup.class);
    wrapper.deliverTimeGroup = Utils.findRequiredViewAsType(source, R.id.group_deliver_time, "field 'deliverTimeGroup'", SegmentedGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_filter_clear, "method 'onClearAllClick'");
    clearAllView = view;
    // Debounced, so a quick double tap triggers one reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        IncrementalChange change = InstantFixClassMap.get(1514, 9258);
        if (change != null) {
          change._access$dispatch(9258, this, v);
          return;
        }
        wrapper.onClearAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_ok, "method 'onOkClick'");
    okView = view;
    // Debounced, so a quick double tap posts the filter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        IncrementalChange change = InstantFixClassMap.get(1551, 9420);
        if (change != null) {
          change._access$dispatch(9420, this, v);
          return;
        }
        wrapper.onOkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncrementalChange change = InstantFixClassMap.get(1506, 9236);
    if (change != null) {
      change._access$dispatch(9236, this);
      return;
    }
    FilterViewWrapper wrapper = this.wrapper;
    if (wrapper == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind reaches the throw above.
    this.wrapper = null;

    wrapper.deliverPriceGroup = null;
    wrapper.deliverTimeGroup = null;

    // Both listeners are removed so the buttons no longer hold the wrapper.
    clearAllView.setOnClickListener(null);
    clearAllView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}

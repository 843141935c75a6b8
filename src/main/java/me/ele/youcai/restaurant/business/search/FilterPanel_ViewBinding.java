/*
 * Looks up the FilterPanel's two price inputs and its category layout, and binds the clear and OK
 * buttons to filterClear and filterOk through DebouncingOnClickListener, which ignores rapid
 * repeat clicks. The button views are kept in fields so that unbind can remove their listeners.
 * unbind nulls the panel's fields, detaches both click listeners and clears the target, so a
 * second call throws IllegalStateException.
 */
package me.ele.youcai.restaurant.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.StretchedLayout;

public class FilterPanel_ViewBinding implements Unbinder {
  public FilterPanel target;

  public View filterClearView;

  public View filterOkView;

  @UiThread
  public FilterPanel_ViewBinding(final FilterPanel target, View source) {
    this.target = target;

    View view;
    target.minPriceView = Utils.findRequiredViewAsType(source, R.id.et_min_price, "field 'minPriceView'", EditText.class);
    target.maxPriceView = Utils.findRequiredViewAsType(source, R.id.et_max_price, "field 'maxPriceView'", EditText.class);
    target.stretchedLayout = Utils.findRequiredViewAsType(source, R.id.stretched_layout, "field 'stretchedLayout'", StretchedLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_filter_clear, "method 'filterClear'");
    filterClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_ok, "method 'filterOk'");
    filterOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.minPriceView = null;
    target.maxPriceView = null;
    target.stretchedLayout = null;

    // Detaching the listeners drops their reference to the panel's target.
    filterClearView.setOnClickListener(null);
    filterClearView = null;
    filterOkView.setOnClickListener(null);
    filterOkView = null;
  }
}

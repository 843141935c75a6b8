/*
 * Binds a BaseSelectedDialog's title and list views from a source view and routes close-button
 * taps to onCloseClick. unbind reverses these steps, clearing the dialog's view fields and the
 * button listener. A second unbind throws.
 */
package me.ele.youcai.restaurant.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class BaseSelectedDialog_ViewBinding implements Unbinder {
  public BaseSelectedDialog target;

  public View viewBtClose;

  @UiThread
  public BaseSelectedDialog_ViewBinding(BaseSelectedDialog target) {
    // With no source view given, the dialog's window decor view is searched instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSelectedDialog_ViewBinding(final BaseSelectedDialog target, View source) {
    this.target = target;

    View view;
    // A missing view throws immediately, with a message naming the field it was meant for.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_coupon_list, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'onCloseClick'");
    viewBtClose = view;
    // DebouncingOnClickListener ignores further clicks that arrive straight after one it has
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSelectedDialog target = this.target;
    // Clearing target first makes any later unbind call hit the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.listView = null;

    // Removing the listener releases the reference that leads back to the dialog.
    viewBtClose.setOnClickListener(null);
    viewBtClose = null;
  }
}

/*
 * Butter Knife binding for SubmitCartCheckDialog that extends the parent dialog's binding. It
 * finds both action views and routes their clicks, through debouncing listeners, to the dialog's
 * click handlers. unbind undoes this before handing over to the parent.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class SubmitCartCheckDialog_ViewBinding extends InvalidSkuListDialog_ViewBinding {
  public SubmitCartCheckDialog dialog;

  public View negativeActionView;

  public View positiveActionView;

  @UiThread
  public SubmitCartCheckDialog_ViewBinding(SubmitCartCheckDialog dialog) {
    // Binds against the dialog window's decor view, so the action views must already be in that
    // window.
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public SubmitCartCheckDialog_ViewBinding(final SubmitCartCheckDialog dialog, View source) {
    super(dialog, source);

    this.dialog = dialog;

    View view;
    // findRequiredView throws if the id is missing, and the description names the handler in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_action_negative, "method 'onNegativeClick'");
    negativeActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        dialog.onNegativeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_positive, "method 'onPositiveClick'");
    positiveActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        dialog.onPositiveClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of clearing twice, with the null dialog reference acting as
    // the marker.
    if (this.dialog == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.dialog = null;

    negativeActionView.setOnClickListener(null);
    negativeActionView = null;
    positiveActionView.setOnClickListener(null);
    positiveActionView = null;

    super.unbind();
  }
}

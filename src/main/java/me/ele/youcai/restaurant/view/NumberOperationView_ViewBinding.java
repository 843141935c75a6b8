/*
 * Wires NumberOperationView's three child views by looking each one up by id in a source view, and
 * sets them back to null on unbind.
 */
package me.ele.youcai.restaurant.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class NumberOperationView_ViewBinding implements Unbinder {
  public NumberOperationView target;

  @UiThread
  public NumberOperationView_ViewBinding(NumberOperationView target) {
    // Uses the view itself as the place to search for its children.
    this(target, target);
  }

  @UiThread
  public NumberOperationView_ViewBinding(NumberOperationView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is not found or the view has a different
    // type.
    target.minusView = Utils.findRequiredViewAsType(source, R.id.iv_minus, "field 'minusView'", ImageView.class);
    target.addView = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'addView'", ImageView.class);
    target.numberEditText = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'numberEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumberOperationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the exception above.
    this.target = null;

    target.minusView = null;
    target.addView = null;
    target.numberEditText = null;
  }
}

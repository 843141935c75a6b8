/*
 * Binds the value TextView of a SupplierInfoItem by id and nulls it again on unbind. A second
 * unbind throws because the target reference was cleared by the first. The single-argument
 * constructor searches the item itself.
 */
package me.ele.youcai.restaurant.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class SupplierInfoItem_ViewBinding implements Unbinder {
  public SupplierInfoItem target;

  @UiThread
  public SupplierInfoItem_ViewBinding(SupplierInfoItem target) {
    this(target, target);
  }

  @UiThread
  public SupplierInfoItem_ViewBinding(SupplierInfoItem target, View source) {
    this.target = target;

    // Throws when tv_value is missing from the source or is not a TextView.
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierInfoItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvValue = null;
  }
}

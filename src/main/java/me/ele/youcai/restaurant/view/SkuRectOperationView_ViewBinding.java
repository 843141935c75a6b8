/*
 * Binds minusView from the layout on top of the base class bindings and clears it again in
 * unbind().
 */
package me.ele.youcai.restaurant.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class SkuRectOperationView_ViewBinding extends BaseSkuOperationView_ViewBinding {
  public SkuRectOperationView target;

  @UiThread
  public SkuRectOperationView_ViewBinding(SkuRectOperationView target) {
    // The view itself serves as the root searched for child ids.
    this(target, target);
  }

  @UiThread
  public SkuRectOperationView_ViewBinding(SkuRectOperationView target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the id is absent or the view found is not a TextView.
    target.minusView = Utils.findRequiredViewAsType(source, R.id.sku_tv_minus, "field 'minusView'", TextView.class);
  }

  @Override
  public void unbind() {
    SkuRectOperationView target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.minusView = null;

    // This class clears its field first, then the base class clears its own.
    super.unbind();
  }
}

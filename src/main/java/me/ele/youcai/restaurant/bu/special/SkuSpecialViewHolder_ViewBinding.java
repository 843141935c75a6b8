/*
 * Looks up each view of SkuSpecialViewHolder by id inside the given root view and assigns it to
 * the matching holder field. unbind later sets all those fields back to null. Each lookup fails
 * with a message naming the field if the view is missing or, for typed fields, is not of the
 * expected class.
 */
package me.ele.youcai.restaurant.bu.special;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SkuOperationView;
import me.ele.youcai.restaurant.view.RichTextView;

public class SkuSpecialViewHolder_ViewBinding implements Unbinder {
  private SkuSpecialViewHolder target;

  @UiThread
  public SkuSpecialViewHolder_ViewBinding(SkuSpecialViewHolder target, View source) {
    this.target = target;

    // The type check is made here, so a layout whose view has the wrong class fails at bind time,
    // not when the field is first used.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.details_iv_image, "field 'imageView'", SelectableRoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.details_tv_name, "field 'nameTv'", TextView.class);
    target.contentLl = Utils.findRequiredView(source, R.id.details_ll_content, "field 'contentLl'");
    target.operationView = Utils.findRequiredViewAsType(source, R.id.details_ll_operation, "field 'operationView'", SkuOperationView.class);
    target.minPurchaseTv = Utils.findRequiredViewAsType(source, R.id.details_tv_minPurchase, "field 'minPurchaseTv'", TextView.class);
    target.maxPurchaseTv = Utils.findRequiredViewAsType(source, R.id.details_tv_maxPurchase, "field 'maxPurchaseTv'", TextView.class);
    target.skuSpecialTv = Utils.findRequiredViewAsType(source, R.id.details_tv_skuSpecial, "field 'skuSpecialTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.details_tv_price, "field 'priceTv'", RichTextView.class);
    target.salesView = Utils.findRequiredViewAsType(source, R.id.tv_sku_sales, "field 'salesView'", TextView.class);
    target.maskView = Utils.findRequiredView(source, R.id.details_view_mask, "field 'maskView'");
    target.inventoryTensionTv = Utils.findRequiredView(source, R.id.details_fl_inventoryTension, "field 'inventoryTensionTv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuSpecialViewHolder target = this.target;
    // The target is cleared before the fields, so this binding can be unbound only once and a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.nameTv = null;
    target.contentLl = null;
    target.operationView = null;
    target.minPurchaseTv = null;
    target.maxPurchaseTv = null;
    target.skuSpecialTv = null;
    target.priceTv = null;
    target.salesView = null;
    target.maskView = null;
    target.inventoryTensionTv = null;
  }
}

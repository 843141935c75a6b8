/*
 * Finds each layout view that SkuListItemViewHolder needs and writes it into the holder's fields.
 * unbind clears those fields again so the holder drops its view references.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.RichTextView;

public class SkuListItemViewHolder_ViewBinding implements Unbinder {
  private SkuListItemViewHolder target;

  @UiThread
  public SkuListItemViewHolder_ViewBinding(SkuListItemViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws at once if the id is missing or the view is of another type. The
    // quoted text names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.sku_list_item_image, "field 'imageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.sku_list_item_name, "field 'nameTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.sku_list_item_description, "field 'descriptionTextView'", TextView.class);
    target.operationView = Utils.findRequiredViewAsType(source, R.id.sku_list_item_operation_ll, "field 'operationView'", SkuOperationView.class);
    // The divider and mask are plain View fields, so they are looked up without a type check.
    target.dividerLine = Utils.findRequiredView(source, R.id.sku_list_item_line, "field 'dividerLine'");
    target.richTextView = Utils.findRequiredViewAsType(source, R.id.sku_list_item_price, "field 'richTextView'", RichTextView.class);
    target.skuSpecialTv = Utils.findRequiredViewAsType(source, R.id.sku_list_item_skuSpecial, "field 'skuSpecialTv'", TextView.class);
    target.minPurchaseTv = Utils.findRequiredViewAsType(source, R.id.sku_list_item_minPurchase, "field 'minPurchaseTv'", TextView.class);
    target.maxPurchaseTv = Utils.findRequiredViewAsType(source, R.id.sku_list_item_maxPurchase, "field 'maxPurchaseTv'", TextView.class);
    target.labelLl = Utils.findRequiredViewAsType(source, R.id.sku_list_item_label, "field 'labelLl'", LinearLayout.class);
    target.maskView = Utils.findRequiredView(source, R.id.view_mask, "field 'maskView'");
    target.inventoryTensionTv = Utils.findRequiredViewAsType(source, R.id.sku_list_item_inventoryTension, "field 'inventoryTensionTv'", TextView.class);
    target.imageContainerFl = Utils.findRequiredViewAsType(source, R.id.sku_list_item_imageContainer, "field 'imageContainerFl'", FrameLayout.class);
    // Lookup order does not matter. Every field is set before the constructor returns, so the
    // holder's constructor can use skuSpecialTv right after binding.
    target.skuSpecialDescTv = Utils.findRequiredViewAsType(source, R.id.sku_list_item_special_desc, "field 'skuSpecialDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuListItemViewHolder target = this.target;
    // Only one unbind per binding is allowed. The first call clears target, so the next one
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so calling bind or refreshOperation on it
    // would throw a NullPointerException.
    target.imageView = null;
    target.nameTextView = null;
    target.descriptionTextView = null;
    target.operationView = null;
    target.dividerLine = null;
    target.richTextView = null;
    target.skuSpecialTv = null;
    target.minPurchaseTv = null;
    target.maxPurchaseTv = null;
    target.labelLl = null;
    target.maskView = null;
    target.inventoryTensionTv = null;
    target.imageContainerFl = null;
    target.skuSpecialDescTv = null;
  }
}

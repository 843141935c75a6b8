/*
 * Assigns the holder's four view fields by looking up their ids in the source view, and sets them
 * back to null on unbind. findRequiredViewAsType throws if an id is missing from the layout or the
 * view has the wrong type, and the field name string appears in the message.
 */
package me.ele.youcai.restaurant.bu.brand.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.GallerySkuView;

public class BrandDisplayViewHolder_ViewBinding implements Unbinder {
  public BrandDisplayViewHolder target;

  @UiThread
  public BrandDisplayViewHolder_ViewBinding(BrandDisplayViewHolder target, View source) {
    this.target = target;

    target.mBrandBgImageView = Utils.findRequiredViewAsType(source, R.id.iv_brand_bg, "field 'mBrandBgImageView'", ImageView.class);
    target.mBrandIconImageView = Utils.findRequiredViewAsType(source, R.id.civ_brand_icon, "field 'mBrandIconImageView'", ImageView.class);
    target.mBrandNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'mBrandNameTextView'", TextView.class);
    target.mSkuRowView = Utils.findRequiredViewAsType(source, R.id.gsv_sku_row, "field 'mSkuRowView'", GallerySkuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandDisplayViewHolder target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used. The field assignments below then drop the
    // holder's references to the views.
    this.target = null;

    target.mBrandBgImageView = null;
    target.mBrandIconImageView = null;
    target.mBrandNameTextView = null;
    target.mSkuRowView = null;
  }
}

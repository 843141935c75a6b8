/*
 * Connects the supplier row's views to the holder's fields, ButterKnife style. The constructor
 * looks up each view id in the given source view and assigns the result to the matching public
 * field of the target. unbind later sets every field to null and releases the target. The
 * constructor must run before bind, and unbind can run only once.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.GalleryView;
import me.ele.youcai.restaurant.view.TagGroup;

public class SupplierItemHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind clears it; null means the bindings are already cleared.
   */
  public SupplierItemHolder target;

  @UiThread
  public SupplierItemHolder_ViewBinding(SupplierItemHolder target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws an IllegalStateException that names the field when the
    // id is missing, and the AsType form also casts the view to the given class.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.home_supplier_name_tv, "field 'nameView'", TextView.class);
    target.deliveryPriceView = Utils.findRequiredViewAsType(source, R.id.home_supplier_delivery_price_tv, "field 'deliveryPriceView'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.home_supplier_category_tv, "field 'category'", TagGroup.class);
    target.payOnlineView = Utils.findRequiredViewAsType(source, R.id.tv_tag_online_pay, "field 'payOnlineView'", ImageView.class);
    target.restTextViewView = Utils.findRequiredViewAsType(source, R.id.home_supplier_rest_tv, "field 'restTextViewView'", TextView.class);
    target.galleryView = Utils.findRequiredViewAsType(source, R.id.home_supplier_gallery_gv, "field 'galleryView'", GalleryView.class);
    // These two fields are plain Views, so the lookup does no cast.
    target.isBoughtView = Utils.findRequiredView(source, R.id.iv_bought, "field 'isBoughtView'");
    target.youcaiDeliverView = Utils.findRequiredView(source, R.id.tv_tag_youcai_deliver, "field 'youcaiDeliverView'");
    target.deliverTypeImageView = Utils.findRequiredViewAsType(source, R.id.tv_tag_deliver_type, "field 'deliverTypeImageView'", ImageView.class);
    target.supplierLogoView = Utils.findRequiredViewAsType(source, R.id.iv_supplier_logo, "field 'supplierLogoView'", ImageView.class);
    target.galleryErv = Utils.findRequiredViewAsType(source, R.id.erv_supplier_gallery, "field 'galleryErv'", EMRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field set to null first, so a second unbind fails
    // with the exception below instead of running twice.
    SupplierItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is set to null here, so adding a binding means adding a
    // line to both methods.
    target.nameView = null;
    target.deliveryPriceView = null;
    target.category = null;
    target.payOnlineView = null;
    target.restTextViewView = null;
    target.galleryView = null;
    target.isBoughtView = null;
    target.youcaiDeliverView = null;
    target.deliverTypeImageView = null;
    target.supplierLogoView = null;
    target.galleryErv = null;
  }
}

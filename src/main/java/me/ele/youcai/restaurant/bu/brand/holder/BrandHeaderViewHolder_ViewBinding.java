/*
 * Assigns the header holder's three view fields by id from the source view and clears them on
 * unbind. A missing id or a view of the wrong type makes the constructor throw.
 */
package me.ele.youcai.restaurant.bu.brand.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import me.ele.youcai.restaurant.R;

public class BrandHeaderViewHolder_ViewBinding implements Unbinder {
  public BrandHeaderViewHolder target;

  @UiThread
  public BrandHeaderViewHolder_ViewBinding(BrandHeaderViewHolder target, View source) {
    this.target = target;

    target.brandBgImageView = Utils.findRequiredViewAsType(source, R.id.iv_brand_bg, "field 'brandBgImageView'", ImageView.class);
    // Because the field is typed CircleImageView, the view at civ_brand_icon in the layout must be
    // a CircleImageView, or this lookup throws.
    target.brandIconIamgeView = Utils.findRequiredViewAsType(source, R.id.civ_brand_icon, "field 'brandIconIamgeView'", CircleImageView.class);
    target.brandNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'brandNameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandHeaderViewHolder target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandBgImageView = null;
    target.brandIconIamgeView = null;
    target.brandNameTextView = null;
  }
}

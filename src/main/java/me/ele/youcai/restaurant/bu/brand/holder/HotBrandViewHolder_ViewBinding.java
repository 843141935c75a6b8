/*
 * Assigns the hot-brand holder's icon and name views by id from the source view and clears them on
 * unbind. The icon has to be a RoundedImageView, or the lookup throws.
 */
package me.ele.youcai.restaurant.bu.brand.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import me.ele.youcai.restaurant.R;

public class HotBrandViewHolder_ViewBinding implements Unbinder {
  public HotBrandViewHolder target;

  @UiThread
  public HotBrandViewHolder_ViewBinding(HotBrandViewHolder target, View source) {
    this.target = target;

    target.BrandIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'BrandIconImageView'", RoundedImageView.class);
    target.BrandNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'BrandNameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotBrandViewHolder target = this.target;
    // unbind can succeed only once; a later call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.BrandIconImageView = null;
    target.BrandNameTextView = null;
  }
}

/*
 * Looks up each view field of ChoiceStoreViewHolder inside the row view, sets it on the holder,
 * and makes a click on the store info area call onEnterStoreClick. It keeps the holder and the
 * clickable view so that unbind can null the holder's fields and remove the listener. unbind works
 * only once, and a second call throws IllegalStateException.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import de.hdodenhof.circleimageview.CircleImageView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.GallerySkuView;

public class ChoiceStoreViewHolder_ViewBinding implements Unbinder {
  private ChoiceStoreViewHolder holder;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View enterStoreView;

  @UiThread
  public ChoiceStoreViewHolder_ViewBinding(final ChoiceStoreViewHolder holder, View source) {
    // The looked-up value is discarded, and unlike the other methods nothing is dispatched here.
    InstantFixClassMap.get(1507, 9237);
    this.holder = holder;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    holder.mBgImageView = Utils.findRequiredViewAsType(source, R.id.iv_store_bg, "field 'mBgImageView'", ImageView.class);
    holder.mBgMaskImageView = Utils.findRequiredViewAsType(source, R.id.iv_bg_mask, "field 'mBgMaskImageView'", ImageView.class);
    holder.mStoreDetailLayout = Utils.findRequiredViewAsType(source, R.id.rl_store_detail, "field 'mStoreDetailLayout'", RelativeLayout.class);
    holder.mStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreName'", TextView.class);
    holder.mSkuView = Utils.findRequiredViewAsType(source, R.id.gsv_sku_row, "field 'mSkuView'", GallerySkuView.class);
    holder.mIconLayout = Utils.findRequiredViewAsType(source, R.id.fl_icon, "field 'mIconLayout'", FrameLayout.class);
    holder.mStoreIconImageView = Utils.findRequiredViewAsType(source, R.id.civ_store_icon, "field 'mStoreIconImageView'", CircleImageView.class);
    // The message names the method, so a missing rl_store_info view reports the click handler
    // rather than a field.
    view = Utils.findRequiredView(source, R.id.rl_store_info, "method 'onEnterStoreClick'");
    enterStoreView = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself, so a
    // double tap opens the supplier page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        IncrementalChange change = InstantFixClassMap.get(1532, 9335);
        if (change != null) {
          change._access$dispatch(9335, this, v);
          return;
        }
        holder.onEnterStoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncrementalChange change = InstantFixClassMap.get(1507, 9238);
    if (change != null) {
      change._access$dispatch(9238, this);
      return;
    }
    ChoiceStoreViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind reaches the throw above.
    this.holder = null;

    holder.mBgImageView = null;
    holder.mBgMaskImageView = null;
    holder.mStoreDetailLayout = null;
    holder.mStoreName = null;
    holder.mSkuView = null;
    holder.mIconLayout = null;
    holder.mStoreIconImageView = null;

    // The listener is removed so the view no longer holds the holder.
    enterStoreView.setOnClickListener(null);
    enterStoreView = null;
  }
}

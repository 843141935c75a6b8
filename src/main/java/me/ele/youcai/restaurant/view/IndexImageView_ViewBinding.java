/*
 * Fills the two view fields of an IndexImageView by looking up their ids in a source view, and
 * clears them again on unbind. The single-argument constructor uses the view itself as the source.
 */
package me.ele.youcai.restaurant.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class IndexImageView_ViewBinding implements Unbinder {
  public IndexImageView target;

  @UiThread
  public IndexImageView_ViewBinding(IndexImageView target) {
    this(target, target);
  }

  @UiThread
  public IndexImageView_ViewBinding(IndexImageView target, View source) {
    this.target = target;

    // The lookup is required, so a missing id or a view of another type throws during
    // construction.
    target.mIndexTv = Utils.findRequiredViewAsType(source, R.id.atv_index, "field 'mIndexTv'", TextView.class);
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIconIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexImageView localIndexImageView = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (localIndexImageView == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    localIndexImageView.mIndexTv = null;
    localIndexImageView.mIconIv = null;
  }
}

/*
 * Looks up the required iv_image view in the holder's item view and stores it in the holder's
 * imageView field. unbind nulls that field, and a second call throws because the first clears
 * target.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class ImageViewAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  public ImageViewAdapter.ImageViewHolder target;

  @UiThread
  public ImageViewAdapter$ImageViewHolder_ViewBinding(ImageViewAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}

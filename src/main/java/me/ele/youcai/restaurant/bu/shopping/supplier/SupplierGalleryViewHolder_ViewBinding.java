/*
 * Binds SupplierGalleryViewHolder's image view and its container with ButterKnife and clears both
 * in unbind. Both ids must exist in the layout searched from the source view, and unbinding a
 * second time throws.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.SquareImageView;

public class SupplierGalleryViewHolder_ViewBinding implements Unbinder {
  public SupplierGalleryViewHolder target;

  @UiThread
  public SupplierGalleryViewHolder_ViewBinding(SupplierGalleryViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not of the given class, makes this lookup throw and names
    // the field in the error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", SquareImageView.class);
    target.imageLl = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'imageLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When this lookup returns a change object, the call is handed to it and the clearing below is
    // skipped.
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(1541, 9374);

    if (localIncrementalChange != null) {
      localIncrementalChange._access$dispatch(9374, this);
      return;
    }
    SupplierGalleryViewHolder target = this.target;
    // A null target means unbind has already run, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.imageLl = null;
  }
}

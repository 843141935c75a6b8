/*
 * Binds three child views of a SupplierAvatar to its fields and clears them again with
 * ButterKnife. The constructor looks each view up by id in the source view and assigns it, and
 * unbind nulls the same fields. Unbind may run only once per binding.
 */
package me.ele.youcai.restaurant.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class SupplierAvatar_ViewBinding implements Unbinder {
  public SupplierAvatar target;

  @UiThread
  public SupplierAvatar_ViewBinding(SupplierAvatar target) {
    // The avatar itself is the view searched, so all three ids must be inside its own layout.
    this(target, target);
  }

  @UiThread
  public SupplierAvatar_ViewBinding(SupplierAvatar target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is absent or the
    // view is not of the given class.
    target.mSupplierAvatarText = Utils.findRequiredViewAsType(source, R.id.supplier_avatar_text, "field 'mSupplierAvatarText'", TextView.class);
    target.mSupplierAvatar = Utils.findRequiredViewAsType(source, R.id.supplier_avatar, "field 'mSupplierAvatar'", ImageView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.cv_avatar, "field 'mRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierAvatar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the null check above fail on any second call.
    this.target = null;

    target.mSupplierAvatarText = null;
    target.mSupplierAvatar = null;
    target.mRoot = null;
  }
}

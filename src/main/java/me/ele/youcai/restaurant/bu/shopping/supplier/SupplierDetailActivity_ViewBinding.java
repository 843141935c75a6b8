/*
 * Binds SupplierDetailActivity's five view fields with ButterKnife and clears them again in
 * unbind. The one-argument constructor searches the activity's window decor view, while the
 * two-argument form searches any given root. Calling unbind a second time throws.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.SupplierAvatar;
import me.ele.youcai.restaurant.view.SupplierInfoItem;

public class SupplierDetailActivity_ViewBinding implements Unbinder {
  public SupplierDetailActivity target;

  @UiThread
  public SupplierDetailActivity_ViewBinding(SupplierDetailActivity target) {
    // The window's decor view is the root of the whole activity layout, so every bound id is
    // searched within it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierDetailActivity_ViewBinding(SupplierDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mToolbar'", Toolbar.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", SupplierAvatar.class);
    target.mTvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'mTvSupplierName'", TextView.class);
    target.mSupplierInfo = Utils.findRequiredViewAsType(source, R.id.supplier_info, "field 'mSupplierInfo'", SupplierInfoItem.class);
    target.mImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mImageRecyclerView'", EMRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When this lookup returns a change object, the call is handed to it and the normal clearing
    // below is skipped.
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(1535, 9354);

    if (localIncrementalChange != null) {
      localIncrementalChange._access$dispatch(9354, this);
      return;
    }
    SupplierDetailActivity target = this.target;
    // target being null marks the bindings as already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAvatar = null;
    target.mTvSupplierName = null;
    target.mSupplierInfo = null;
    target.mImageRecyclerView = null;
  }
}

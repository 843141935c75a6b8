/*
 * Binds the license activity's pager: it finds the required vp_image_view view as a PhotoViewPager
 * and stores it in the activity. unbind nulls that field and throws if it is called again.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class LicenseViewActivity_ViewBinding implements Unbinder {
  public LicenseViewActivity target;

  @UiThread
  public LicenseViewActivity_ViewBinding(LicenseViewActivity target) {
    // The window's decor view is searched, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LicenseViewActivity_ViewBinding(LicenseViewActivity target, View source) {
    this.target = target;

    target.imageViewPager = Utils.findRequiredViewAsType(source, R.id.vp_image_view, "field 'imageViewPager'", PhotoViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LicenseViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPager = null;
  }
}

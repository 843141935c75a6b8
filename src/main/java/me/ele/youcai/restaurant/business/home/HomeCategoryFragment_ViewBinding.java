/*
 * Binds the container FrameLayout of a HomeCategoryFragment from the given source view, and fails
 * when that id is absent or of another type. unbind sets the field to null and throws if it runs a
 * second time.
 */
package me.ele.youcai.restaurant.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class HomeCategoryFragment_ViewBinding implements Unbinder {
  public HomeCategoryFragment target;

  @UiThread
  public HomeCategoryFragment_ViewBinding(HomeCategoryFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}

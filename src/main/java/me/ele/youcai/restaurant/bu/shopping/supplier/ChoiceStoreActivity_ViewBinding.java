/*
 * Connects ChoiceStoreActivity's toolbar field to the view with id toolbar, and disconnects it
 * again. The one-argument constructor searches the window's decor view, so the activity's content
 * must already be set when it runs. unbind nulls the field and works only once; a second call
 * throws IllegalStateException.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.CustomToolBar;

public class ChoiceStoreActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity, and cleared there to mark the binding as undone.
   */
  private ChoiceStoreActivity activity;

  @UiThread
  public ChoiceStoreActivity_ViewBinding(ChoiceStoreActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceStoreActivity_ViewBinding(ChoiceStoreActivity activity, View source) {
    InstantFixClassMap.get(1487, 9168);
    this.activity = activity;

    // Fails with an exception naming the field if the view is missing or is not a CustomToolBar.
    activity.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", CustomToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncrementalChange change = InstantFixClassMap.get(1487, 9169);
    if (change != null) {
      change._access$dispatch(9169, this);
      return;
    }
    ChoiceStoreActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a repeated unbind reaches the throw above.
    this.activity = null;

    activity.mToolBar = null;
  }
}

/*
 * Sets the fragment's recyclerView from its layout by id and clears it on unbind; the binding
 * holds the fragment reference only until unbind, and a second unbind throws.
 */
package me.ele.youcai.restaurant.bu.user.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  public NotificationFragment fragment;

  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment fragment, View source) {
    this.fragment = fragment;
    // The lookup fails, naming the field, if no view with this id is found or it is not an
    // EMRecyclerView.
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", EMRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.recyclerView = null;
  }
}

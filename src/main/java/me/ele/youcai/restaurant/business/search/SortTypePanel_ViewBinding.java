/*
 * Butter Knife binding that finds the container_sort_list LinearLayout for a SortTypePanel when it
 * is built, and clears that field and the panel reference on unbind.
 */
package me.ele.youcai.restaurant.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class SortTypePanel_ViewBinding implements Unbinder {
  public SortTypePanel target;

  @UiThread
  public SortTypePanel_ViewBinding(SortTypePanel target, View source) {
    InstantFixClassMap.get(2123, 12126);
    this.target = target;

    // Throws if the layout lacks container_sort_list or if that view is not a LinearLayout.
    target.sortListLayout = Utils.findRequiredViewAsType(source, R.id.container_sort_list, "field 'sortListLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(2123, 12127);
    if (localIncrementalChange != null) {
      localIncrementalChange._access$dispatch(12127, this);
      return;
    }
    SortTypePanel target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    
    this.target = null;

    target.sortListLayout = null;
  }
}

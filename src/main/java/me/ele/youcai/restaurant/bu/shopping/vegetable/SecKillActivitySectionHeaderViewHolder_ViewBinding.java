/*
 * Assigns the header holder's countdown and session TextViews from the source view, and unbind
 * clears them once. It throws if unbind is called again.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class SecKillActivitySectionHeaderViewHolder_ViewBinding implements Unbinder {
  public SecKillActivitySectionHeaderViewHolder holder;

  @UiThread
  public SecKillActivitySectionHeaderViewHolder_ViewBinding(SecKillActivitySectionHeaderViewHolder holder, View source) {
    InstantFixClassMap.get(1773, 10539);
    this.holder = holder;

    // Both lookups are required, so a header layout missing either id fails when the holder is
    // bound to its views.
    holder.countDownTv = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'countDownTv'", TextView.class);
    holder.sessionTv = Utils.findRequiredViewAsType(source, R.id.tv_session, "field 'sessionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A non-null change object takes over the call and the fields stay set.
    IncrementalChange incrementalChange = InstantFixClassMap.get(1773, 10540);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(10540, this);
      return;
    }
    SecKillActivitySectionHeaderViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling holder before clearing fields lets a repeated unbind hit the exception above.
    this.holder = null;

    holder.countDownTv = null;
    holder.sessionTv = null;
  }
}

/*
 * Click listener for the sure button that normally calls CancelOrderActivity.onSureClicked.
 * DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class CancelOrderActivity_ViewBinding$1 extends DebouncingOnClickListener {

  public final CancelOrderActivity_ViewBinding binding;

  public final CancelOrderActivity target;

  public CancelOrderActivity_ViewBinding$1(CancelOrderActivity_ViewBinding binding, CancelOrderActivity target) {
    InstantFixClassMap.get(2527, 13959);
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // When InstantFixClassMap returns a change object, the click is dispatched to it and
    // onSureClicked is not called. Otherwise the target handles the click directly.
    IncrementalChange instantChange = InstantFixClassMap.get(2527, 13960);
    if (instantChange != null) {
      instantChange._access$dispatch(13960, this, view);
      return;
    }
    target.onSureClicked();
  }
}

/*
 * Click listener that RestaurantInfoFragment_ViewBinding puts on the confirm button. Its doClick
 * calls the fragment's submitRestaurantInfo, and the DebouncingOnClickListener base class
 * collapses rapid repeat taps.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class SureClickListener extends DebouncingOnClickListener {
  public final RestaurantInfoFragment_ViewBinding binding;
  public final RestaurantInfoFragment fragment;

  public SureClickListener(RestaurantInfoFragment_ViewBinding binding,
      RestaurantInfoFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.submitRestaurantInfo();
  }
}

/*
 * Click listener that RestaurantInfoFragment_ViewBinding puts on the address layout. Its doClick
 * calls the fragment's chooseAddress, and the Butter Knife DebouncingOnClickListener base class
 * collapses rapid repeat taps.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class ChooseAddressClickListener extends DebouncingOnClickListener {
  public final RestaurantInfoFragment_ViewBinding binding;
  public final RestaurantInfoFragment fragment;

  public ChooseAddressClickListener(RestaurantInfoFragment_ViewBinding binding,
      RestaurantInfoFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.chooseAddress();
  }
}

/*
 * Click listener that RestaurantInfoFragment_ViewBinding puts on the logo layout. Its doClick
 * calls the fragment's onChooseLogoClick, and the Butter Knife DebouncingOnClickListener base
 * class collapses rapid repeat taps.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class ChooseLogoClickListener extends DebouncingOnClickListener {
  public final RestaurantInfoFragment_ViewBinding binding;
  public final RestaurantInfoFragment fragment;

  public ChooseLogoClickListener(RestaurantInfoFragment_ViewBinding binding,
      RestaurantInfoFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onChooseLogoClick();
  }
}

/*
 * Click listener that RestaurantInfoFragment_ViewBinding puts on the restaurant type container.
 * Its doClick passes the clicked view to onChooseRestaurantCategoryClicked, and the
 * DebouncingOnClickListener base class collapses rapid repeat taps.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class ChooseCategoryClickListener extends DebouncingOnClickListener {
  public final RestaurantInfoFragment_ViewBinding binding;
  public final RestaurantInfoFragment fragment;

  public ChooseCategoryClickListener(RestaurantInfoFragment_ViewBinding binding,
      RestaurantInfoFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onChooseRestaurantCategoryClicked(view);
  }
}

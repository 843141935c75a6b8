/*
 * Click listener on the must-buy button that forwards each click to the fragment's enterMustBuy;
 * DebouncingOnClickListener drops rapid repeat clicks, so one tap opens the page once.
 */
package me.ele.youcai.restaurant.bu.user.favourite;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class MyFavouriteBaseFragment_ViewBinding$1 extends DebouncingOnClickListener {

    public final MyFavouriteBaseFragment_ViewBinding binding;
    public final MyFavouriteBaseFragment fragment;

    public MyFavouriteBaseFragment_ViewBinding$1(MyFavouriteBaseFragment_ViewBinding viewBinding, MyFavouriteBaseFragment baseFragment) {
        this.binding = viewBinding;
        this.fragment = baseFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.enterMustBuy();
    }
}

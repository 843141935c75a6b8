/*
 * Click listener on the cancel-collect button that forwards each click to the activity's
 * confirmCancelCollect; DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens
 * a single dialog.
 */
package me.ele.youcai.restaurant.bu.user.favourite;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class MyFavouriteActivity_ViewBinding$1 extends DebouncingOnClickListener {

    public final MyFavouriteActivity_ViewBinding binding;
    public final MyFavouriteActivity activity;

    public MyFavouriteActivity_ViewBinding$1(MyFavouriteActivity_ViewBinding binding, MyFavouriteActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.confirmCancelCollect();
    }
}

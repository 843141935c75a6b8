/*
 * Click listener for the confirm view. ButterKnife's DebouncingOnClickListener drops a click that
 * follows another too quickly, then calls doClick, which passes the tap to the activity's
 * onSureClick.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class ModifyMobileActivity_ViewBinding$2 extends DebouncingOnClickListener {
    public final ModifyMobileActivity_ViewBinding binding;
    public final ModifyMobileActivity target;

    public ModifyMobileActivity_ViewBinding$2(ModifyMobileActivity_ViewBinding binding, ModifyMobileActivity modifyMobileActivity) {
        this.binding = binding;
        this.target = modifyMobileActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onSureClick();
    }
}

/*
 * Click listener for the voice verification code view. ButterKnife's DebouncingOnClickListener
 * drops a click that follows another too quickly, then calls doClick, which hands the tap to the
 * activity's onTelVerifyCodeClick.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class ModifyMobileActivity_ViewBinding$1 extends DebouncingOnClickListener {
    public final ModifyMobileActivity_ViewBinding binding;
    public final ModifyMobileActivity target;

    public ModifyMobileActivity_ViewBinding$1(ModifyMobileActivity_ViewBinding binding, ModifyMobileActivity modifyMobileActivity) {
        this.binding = binding;
        this.target = modifyMobileActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onTelVerifyCodeClick();
    }
}

/*
 * Handles clicks on the account row (user_center_go_account_ll) of UserCenterFragment.
 * UserCenterFragment_ViewBinding creates and attaches it, and each click that
 * DebouncingOnClickListener lets through calls the fragment's onAccountClick.
 */
package me.ele.youcai.restaurant.bu.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class UserCenterFragment_ViewBinding$6 extends DebouncingOnClickListener {
    public final UserCenterFragment val$fragment;
    public final UserCenterFragment_ViewBinding this$0;

    public UserCenterFragment_ViewBinding$6(UserCenterFragment_ViewBinding this$0, UserCenterFragment val$fragment) {
        InstantFixClassMap.get(1126, 7664);
        this.this$0 = this$0;
        this.val$fragment = val$fragment;
    }

    @Override
    public void doClick(View view) {
        // When a replacement change is registered, the click is dispatched to it and the fragment
        // is not called.
        IncrementalChange incrementalChange = InstantFixClassMap.get(1126, 7665);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(7665, new Object[]{this, view});
        } else {
            this.val$fragment.onAccountClick();
        }
    }
}

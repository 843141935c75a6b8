/*
 * Handles clicks on the rule center view (ll_rule_center) of UserCenterFragment.
 * UserCenterFragment_ViewBinding creates and attaches it, and each click that
 * DebouncingOnClickListener lets through calls the fragment's onRuleCenterClick.
 */
package me.ele.youcai.restaurant.bu.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class UserCenterFragment_ViewBinding$3 extends DebouncingOnClickListener {
    public final UserCenterFragment val$fragment;
    public final UserCenterFragment_ViewBinding this$0;

    public UserCenterFragment_ViewBinding$3(UserCenterFragment_ViewBinding this$0, UserCenterFragment val$fragment) {
        InstantFixClassMap.get(1292, 8347);
        this.this$0 = this$0;
        this.val$fragment = val$fragment;
    }

    @Override
    public void doClick(View view) {
        // When a replacement change is registered, the click is dispatched to it instead of the
        // fragment.
        IncrementalChange incrementalChange = InstantFixClassMap.get(1292, 8348);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(8348, new Object[]{this, view});
        } else {
            this.val$fragment.onRuleCenterClick();
        }
    }
}

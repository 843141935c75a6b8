/*
 * Click listener for the weak-password tip dialog. It keeps the activity and the account, which
 * the login flow passes as the mobile number. onSure opens ModifyPasswordActivity for that
 * account, and it is the only dialog callback this class overrides.
 */
package me.ele.youcai.restaurant.bu.user.login;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.bu.user.ModifyPasswordActivity;
import me.ele.youcai.restaurant.view.TipDialog;

public final class ModifyPasswordTipListener implements TipDialog.OnTipButtonClickListener {

    public final Activity activity;

    public final String account;

    public ModifyPasswordTipListener(Activity activity, String account) {
        InstantFixClassMap.get(1308, 8404);
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onSure() {
        IncrementalChange change = InstantFixClassMap.get(1308, 8405);
        if (change != null) {
            change._access$dispatch(8405, this);
            return;
        }

        ModifyPasswordActivity.start(activity, account);
    }
}

/*
 * Shows the locked-password alert and maps its buttons to pay events. Declining posts
 * WONT_RESET_PASSWORD. The reset button, present only when there is a reset URL, posts
 * NEED_RESET_PASSWORD carrying that URL. Cancelling by back press calls payCancelled instead.
 */
package me.ele.pay.uiv2.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import me.ele.pay.PayEvent;
import me.ele.pay.PayEventDispatcher;
import me.ele.pay.PayTracker;
import me.ele.pay.callback.PayActionListener;

public class PasswordResetDialog implements DialogInterface.OnCancelListener {

    private PayActionListener callback;

    private Context context;

    public PasswordResetDialog(Context context, PayActionListener callback) {
        this.context = context;
        this.callback = callback;
    }

    public void showLockedDialog(String pwdTitle, String forgetPasswordUrl, final String resetUrl, final boolean wontReset) {
        // The forgetPasswordUrl argument is shown as the message text. The negative button's label
        // depends on whether resetUrl is null, since without it that button is the only one.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(pwdTitle + "被锁定").setMessage(forgetPasswordUrl)
                .setNegativeButton(resetUrl == null ? "确定" : "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PayEventDispatcher.postEvent(PayEvent.Type.WONT_RESET_PASSWORD);
                        // The caller's wontReset picks the follow-up: true resumes through
                        // callback.onStart() when a callback exists, and false only hides
                        // progress.
                        onDialogClosed(wontReset);
                        PayTracker.trackEvent("1484");
                    }
                });

        if (resetUrl != null) {
            builder.setPositiveButton("去重置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PayEventDispatcher.postEventWithData(PayEvent.Type.NEED_RESET_PASSWORD, resetUrl);
                    // This is always false here, so choosing reset only hides progress and never
                    // starts the callback.
                    onDialogClosed(false);
                    PayTracker.trackEvent("1485");
                }
            });
        }
        builder.setOnCancelListener(this)
                .create()
                .show();
    }

    private void onDialogClosed(boolean wontReset) {
        if (wontReset) {
            if (callback != null) {
                callback.onStart();
            }
        } else {
            PayEventDispatcher.hideProgress();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PayEventDispatcher.payCancelled();
    }

}

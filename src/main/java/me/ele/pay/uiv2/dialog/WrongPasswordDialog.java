/*
 * Reports a wrong password, with pwdTitle as the message, and routes the user's choice through pay
 * events. Retrying posts NEED_ENTER_PASSWORD. The second button either requests a reset or just
 * hides progress, depending on whether a reset URL exists. A back-press cancel calls payCancelled.
 */
package me.ele.pay.uiv2.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import me.ele.pay.PayEvent;
import me.ele.pay.PayEventDispatcher;
import me.ele.pay.PayTracker;

public class WrongPasswordDialog implements DialogInterface.OnCancelListener {

    private Context context;

    public WrongPasswordDialog(Context context) {
        this.context = context;
    }

    public void showPasswordError(String pwdTitle, final String resetUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("密码错误").setMessage(pwdTitle)
                .setOnCancelListener(this)
                .setPositiveButton("重新输入", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PayTracker.trackEvent("1482");
                        // resetUrl is attached to the retry event even when it is null.
                        PayEventDispatcher.postEventWithData(PayEvent.Type.NEED_ENTER_PASSWORD, resetUrl);
                    }
                });
        // A non-null resetUrl turns the negative button into a forgot-password action that posts
        // NEED_RESET_PASSWORD. Without one, that button only closes the dialog and hides progress.
        if (resetUrl != null) {
            builder.setNegativeButton("忘记密码", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PayTracker.trackEvent("1481");
                    PayEventDispatcher.postEventWithData(PayEvent.Type.NEED_RESET_PASSWORD, resetUrl);
                }
            });
        } else {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PayTracker.trackEvent("1483");
                    PayEventDispatcher.hideProgress();
                }
            });
        }

        builder.show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PayEventDispatcher.payCancelled();
    }

}

/*
 * Prompts the user to set a payment password. Both buttons hide the progress: the positive one
 * opens the set-password web page, and the negative one posts WONT_SET_PASSWORD. A back-press
 * cancel reports payCancelled instead.
 */
package me.ele.pay.uiv2.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import me.ele.pay.PayEvent;
import me.ele.pay.PayEventDispatcher;
import me.ele.pay.PayTracker;

public class SetPasswordDialog implements DialogInterface.OnCancelListener {

    private Context context;

    public SetPasswordDialog(Context context) {
        this.context = context;
    }

    public void showSetPasswordPrompt(final String setPwdUrl) {
        new AlertDialog.Builder(context).setTitle("请设置支付密码")
                .setMessage("未设置支付密码无法使用账户余额支付")
                .setOnCancelListener(this)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PayEventDispatcher.hideProgress();
                        // The page is opened through an implicit intent action with the URL in the
                        // "url" extra, the same way ConfirmPasswordDialog opens its
                        // forgot-password page.
                        context.startActivity(new Intent("me.ele.intent.action.WEB")
                                .putExtra("url", setPwdUrl));
                        PayTracker.trackEvent("1480");
                    }
                }).setNegativeButton("继续支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PayEventDispatcher.postEvent(PayEvent.Type.WONT_SET_PASSWORD);
                PayEventDispatcher.hideProgress();
                PayTracker.trackEvent("1479");
            }
        }).show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel does not hide progress here; payCancelled is the only call.
        PayEventDispatcher.payCancelled();
    }

}

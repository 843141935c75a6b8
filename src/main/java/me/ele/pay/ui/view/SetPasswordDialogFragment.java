/*
 * Tells the user that a payment password is needed before the account balance can be used, and
 * offers two choices. The set button hides progress, opens a web page for the url given to
 * newInstance through an implicit intent, and records a tracking event. The continue button posts
 * WONT_SET_PASSWORD and hides progress. Cancelling the dialog reports the payment as cancelled.
 */
package me.ele.pay.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import me.ele.pay.PayEvent;
import me.ele.pay.PayEventDispatcher;
import me.ele.pay.PayTracker;

public class SetPasswordDialogFragment extends DialogFragment {
    public static SetPasswordDialogFragment newInstance(String url) {
        SetPasswordDialogFragment fragment = new SetPasswordDialogFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("请设置支付密码")
                .setMessage("未设置支付密码无法使用账户余额支付")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PayEventDispatcher.hideProgress();
                        // The url is read from the arguments bundle when clicked. If no activity
                        // handles this intent action, startActivity throws
                        // ActivityNotFoundException.
                        startActivity(new Intent("me.ele.intent.action.WEB").putExtra("url", getArguments().getString("url")));
                        PayTracker.trackEvent("1480");
                    }
                })
                .setNegativeButton("继续支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PayEventDispatcher.postEvent(PayEvent.Type.WONT_SET_PASSWORD);
                        PayEventDispatcher.hideProgress();
                        PayTracker.trackEvent("1479");
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PayEventDispatcher.payCancelled();
    }
}

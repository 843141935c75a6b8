/*
 * Shows a password-error alert with a retry button that posts NEED_ENTER_PASSWORD. The second
 * button depends on the reset link given to newInstance. With a link, it posts NEED_RESET_PASSWORD
 * carrying that link; without one, it only hides progress. Each button records a tracking event,
 * and cancelling the dialog reports the payment as cancelled.
 */
package me.ele.pay.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import me.ele.pay.PayEvent;
import me.ele.pay.PayEventDispatcher;
import me.ele.pay.PayTracker;

public class PasswordErrorDialogFragment extends DialogFragment {
    /**
     * action is stored under the "resetLink" key, the same key onCreateDialog reads back.
     */
    public static PasswordErrorDialogFragment newInstance(String message, String action) {
        PasswordErrorDialogFragment fragment = new PasswordErrorDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("resetLink", action);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String message = getArguments().getString("message");
        final String resetLink = getArguments().getString("resetLink");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("密码错误")
                .setMessage(message)
                .setPositiveButton("重新输入", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PayTracker.trackEvent("1482");
                        // The retry event also carries the reset link, which may be null.
                        PayEventDispatcher.postEventWithData(PayEvent.Type.NEED_ENTER_PASSWORD, resetLink);
                    }
                });
        // Only a null link decides which negative button is shown; an empty string still counts as
        // a link here.
        if (resetLink != null) {
            builder.setNegativeButton("忘记密码", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PayTracker.trackEvent("1481");
                    PayEventDispatcher.postEventWithData(PayEvent.Type.NEED_RESET_PASSWORD, resetLink);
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
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PayEventDispatcher.payCancelled();
    }
}

/*
 * Shows an alert saying a payment method is locked, built from the arguments bundle that
 * newInstance fills. The negative button posts WONT_RESET_PASSWORD. When the "leave" flag is set
 * it then ends the pay flow through the listener or the host activity; otherwise it only hides
 * progress. When a reset link is present, a positive button posts NEED_RESET_PASSWORD carrying
 * that link and hides progress. Cancelling the dialog reports the payment as cancelled.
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
import me.ele.pay.ui.PayFragment;

public class AccountLockedDialogFragment extends DialogFragment {
    /**
     * Optional callback. It is a plain field and not stored in the arguments bundle, so it is null
     * after the fragment is recreated; notifyListener then falls back to the activity.
     */
    PayFragment.PayActivityCallback listener;

    public AccountLockedDialogFragment setListener(PayFragment.PayActivityCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Values go into the arguments bundle so they survive fragment recreation. onCreateDialog
     * reads them back under the same keys.
     */
    public static AccountLockedDialogFragment newInstance(String method, String message, String resetLink, boolean leave) {
        AccountLockedDialogFragment fragment = new AccountLockedDialogFragment();
        Bundle args = new Bundle();
        args.putString("method", method);
        args.putString("message", message);
        args.putString("resetLink", resetLink);
        args.putBoolean("leave", leave);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A true value ends the flow through notifyListener; false keeps the pay screen open and only
     * hides the progress indicator.
     */
    private void handleChoice(boolean leave) {
        if (leave) {
            notifyListener();
        } else {
            PayEventDispatcher.hideProgress();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String message = getArguments().getString("message");
        final boolean leave = getArguments().getBoolean("leave", false);
        final String resetLink = getArguments().getString("resetLink");
        // With no reset link, the negative button reads as a plain confirmation and is the only
        // button. With a link, it acts as a cancel beside the reset button.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("method") + "被锁定")
                .setMessage(message)
                .setNegativeButton(resetLink == null ? "确定" : "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PayEventDispatcher.postEvent(PayEvent.Type.WONT_RESET_PASSWORD);
                        handleChoice(leave);
                        PayTracker.trackEvent("1484");
                    }
                });
        if (resetLink != null) {
            dialog.setPositiveButton("去重置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PayEventDispatcher.postEventWithData(PayEvent.Type.NEED_RESET_PASSWORD, resetLink);
                    // The reset path always passes false, so following the link never dismisses
                    // the pay screen from here.
                    handleChoice(false);
                    PayTracker.trackEvent("1485");
                }
            });
        }
        return dialog.create();
    }

    /**
     * Prefers the explicit listener. If none was set, the host activity is used only when it
     * implements the callback; otherwise nothing happens.
     */
    private void notifyListener() {
        if (listener != null) {
            listener.onDismiss();
        } else {
            if (getActivity() instanceof PayFragment.PayActivityCallback) {
                ((PayFragment.PayActivityCallback) getActivity()).onDismiss();
            }
        }
    }

    /**
     * Runs on back press or outside touch. Button clicks dismiss the dialog rather than cancel it,
     * so they don't reach this.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        PayEventDispatcher.payCancelled();
    }
}

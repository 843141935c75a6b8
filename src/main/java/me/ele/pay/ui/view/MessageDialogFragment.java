/*
 * Shows a non-cancelable alert with the title and message given to newInstance. Its single button
 * ends the flow by calling onDismiss on the listener from setListener or, failing that, on the
 * host activity if it implements the callback.
 */
package me.ele.pay.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import me.ele.pay.ui.PayFragment;

public class MessageDialogFragment extends DialogFragment {
    /**
     * Held only in memory, so it is null after recreation, and the activity fallback in the click
     * handler applies.
     */
    PayFragment.PayActivityCallback listener;

    public MessageDialogFragment setListener(PayFragment.PayActivityCallback listener) {
        this.listener = listener;
        return this;
    }

    public static MessageDialogFragment newInstance(String title, String message) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With back-press cancel turned off, the user can leave only through the button, which
        // reaches the callback.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("message"))
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDismiss();
                        } else {
                            // If there is neither a listener nor a callback activity, the click
                            // just closes the dialog.
                            if (getActivity() instanceof PayFragment.PayActivityCallback) {
                                ((PayFragment.PayActivityCallback) getActivity()).onDismiss();
                            }
                        }
                    }
                })
                .create();
    }
}

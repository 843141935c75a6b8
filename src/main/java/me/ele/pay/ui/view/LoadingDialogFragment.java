/*
 * Shows an indeterminate progress dialog with the text passed to newInstance. Neither back press
 * nor an outside touch dismisses it, so it stays until code dismisses the fragment.
 */
package me.ele.pay.ui.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class LoadingDialogFragment extends DialogFragment {
    public static LoadingDialogFragment newInstance(String text) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putString("text", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getArguments().getString("text"));
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        // Setting cancelable on the fragment, which applies it to the dialog, is what blocks back
        // press. The outside-touch setting above covers only touches.
        setCancelable(false);
        return dialog;
    }
}

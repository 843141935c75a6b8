/*
 * Shows a blocking alert whose single button resumes the payment flow through the stored
 * PayActionListener. The dialog cannot be cancelled, so that button is the only way to close it.
 */
package me.ele.pay.uiv2.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import me.ele.pay.callback.PayActionListener;

public class AlertHelper {

    private PayActionListener payCallback;

    public AlertHelper(PayActionListener payCallback) {
        this.payCallback = payCallback;
    }

    public void showAlert(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).
                setMessage(message).
                setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null listener is allowed; the button then only closes the dialog.
                        if (payCallback != null) {
                            payCallback.onStart();
                        }
                    }
                }).
                setCancelable(false).
                create().
                show();
    }
}

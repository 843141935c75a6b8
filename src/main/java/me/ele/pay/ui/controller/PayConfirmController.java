/*
 * Manages the pay confirm button: updateStatus maps each Status to an enabled flag and a label,
 * and each click is forwarded to the OnPayClickListener registered through setListener.
 */
package me.ele.pay.ui.controller;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import me.ele.pay.ui.R2;

/**
 * 支付确认按钮.
 */
public class PayConfirmController extends BaseController implements View.OnClickListener {
    protected Button confirmButton;

    private String payingText;
    private String confirmText;
    private OnPayClickListener listener;

    /**
     * READY enables the button with the confirm label, DISABLED disables it with the same label,
     * and PAYING disables it while showing the paying label.
     */
    public enum Status {
        READY, PAYING, DISABLED
    }

    public interface OnPayClickListener {
        void onPayClicked();
    }

    public PayConfirmController(Context context, View rootView) {
        super(context);
        // Both labels are read once here, so updateStatus only swaps strings and the enabled flag.
        payingText = context.getString(R2.StringIds.pay_paying);
        confirmText = context.getString(R2.StringIds.pay_confirm);
        confirmButton = (Button) rootView.findViewById(R2.ViewIds.pay_confirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        listener.onPayClicked();
    }

    public void updateStatus(Status status) {
        switch (status) {
            case READY:
                confirmButton.setEnabled(true);
                confirmButton.setText(confirmText);
                return;
            case DISABLED:
                confirmButton.setEnabled(false);
                confirmButton.setText(confirmText);
                return;
            case PAYING:
                confirmButton.setEnabled(false);
                confirmButton.setText(payingText);
                return;
            default:
        }
    }

    public void setListener(OnPayClickListener listener) {
        this.listener = listener;
    }
}

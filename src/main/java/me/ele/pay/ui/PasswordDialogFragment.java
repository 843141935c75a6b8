/*
 * Asks for a payment password in a non-cancelable dialog that closes itself at a given expiry
 * time. A typed password is stored as the extra of FallbackPayChannel, the transaction is started
 * through the PaySdk given to setPayCallback, and the dialog closes. Closing by the close button
 * or by the timeout posts TRANSACT_CANCEL in onDismiss. Leaving through the forgot-password link,
 * which opens a web page, posts nothing.
 */
package me.ele.pay.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import me.ele.pay.PayEvent;
import me.ele.pay.PayEventDispatcher;
import me.ele.pay.PayTracker;
import me.ele.pay.PaySdk;
import me.ele.pay.net.TimeUtil;
import me.ele.pay.thirdparty.FallbackPayChannel;
import me.ele.pay.ui.util.TextFormats;
import me.ele.pay.ui.view.PasswordView;

public class PasswordDialogFragment extends DialogFragment {

    public static final String EXTRA_ACCOUNT_NAME = "accountName";
    public static final String EXTRA_AMOUNT = "amount";
    public static final String EXTRA_EXPIRE_TIME = "expireTime";
    public static final String EXTRA_SECOND_TIME = "secondTime";
    public static final String EXTRA_SET_URL = "setUrl";

    /**
     * Must be set before a password is submitted, because submitPassword calls transact on it.
     */
    PaySdk payCallback;
    private PayFragment.PaymentListener listener;
    private String accountName;
    private long amount;
    /**
     * Absolute expiry time in milliseconds, compared with TimeUtil.nowMillis.
     */
    private long expireMillis;
    private boolean secondTime;
    private String setUrl;

    private Handler handler = new Handler();
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    /**
     * onDismiss posts a cancel event only when notifyCancel is still true and no password was
     * submitted.
     */
    private boolean submitted = false;
    private boolean notifyCancel = true;

    public PasswordDialogFragment setPayCallback(PaySdk callback) {
        this.payCallback = callback;
        return this;
    }

    public PasswordDialogFragment setListener(PayFragment.PaymentListener listener) {
        this.listener = listener;
        return this;
    }

    public static PasswordDialogFragment newInstance(String accountName, long amount, long expireMillis, boolean secondTime, String setUrl) {
        Bundle args = new Bundle();
        args.putString(EXTRA_ACCOUNT_NAME, accountName);
        args.putLong(EXTRA_AMOUNT, amount);
        args.putLong(EXTRA_EXPIRE_TIME, expireMillis);
        args.putBoolean(EXTRA_SECOND_TIME, secondTime);
        args.putString(EXTRA_SET_URL, setUrl);
        PasswordDialogFragment fragment = new PasswordDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        accountName = bundle.getString(EXTRA_ACCOUNT_NAME);
        amount = bundle.getLong(EXTRA_AMOUNT, 0);
        expireMillis = bundle.getLong(EXTRA_EXPIRE_TIME, 0);
        secondTime = bundle.getBoolean(EXTRA_SECOND_TIME, false);
        setUrl = bundle.getString(EXTRA_SET_URL);
        scheduleTimeout();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R2.LayoutIds.activity_confirm_password_digit, container, false);
        // setCancelable(false) stops the back key and outside taps from closing the dialog, so
        // only the buttons, a submitted password or the timeout close it.
        getDialog().setCancelable(false);
        getDialog().getWindow().requestFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // When secondTime is set, the amount hint shows and both pay-again hints hide; otherwise
        // the reverse.
        view.findViewById(R2.ViewIds.pay_amount_hint).setVisibility(secondTime ? View.VISIBLE : View.GONE);
        view.findViewById(R2.ViewIds.pay_again_hint).setVisibility(secondTime ? View.GONE : View.VISIBLE);
        view.findViewById(R2.ViewIds.pay_again_hint_2).setVisibility(secondTime ? View.GONE : View.VISIBLE);
        // With no reset URL the link is INVISIBLE, so it keeps its space in the layout.
        if (TextUtils.isEmpty(setUrl)) {
            view.findViewById(R2.ViewIds.forget_password).setVisibility(View.INVISIBLE);
        } else {
            view.findViewById(R2.ViewIds.forget_password).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayTracker.trackEvent("1481");
                    PayEventDispatcher.hideProgress();
                    // Cleared before dismiss so onDismiss posts no cancel event when the user
                    // leaves for the web page.
                    notifyCancel = false;
                    dismiss();
                    PaySdk.clearExpireAt();
                    startActivity(new Intent("me.ele.intent.action.WEB")
                            .putExtra("url", setUrl));
                }
            });
        }
        ((TextView) view.findViewById(R2.ViewIds.hint_confirm_password)).setText(Html.fromHtml(getString(R2.StringIds.pay_hint_confirm_password, accountName)));
        ((TextView) view.findViewById(R2.ViewIds.pay_amount)).setText(TextFormats.formatMoney(amount));
        final PasswordView passwordView = (PasswordView) view.findViewById(R2.ViewIds.password);
        passwordView.setOnPasswordTypedListener(new PasswordView.OnPasswordTypedListener() {
            @Override
            public void onPasswordTyped(final String password) {
                // Submission is posted to the view's queue, so it runs after the typing callback
                // has returned.
                passwordView.post(new Runnable() {
                    @Override
                    public void run() {
                        submitPassword(password);
                    }
                });
            }
        });
        view.findViewById(R2.ViewIds.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayTracker.trackEvent("1487");
                // Drops any stored password; the dismiss that follows posts TRANSACT_CANCEL.
                FallbackPayChannel.getInstance().setExtra(null);
                dismiss();
            }
        });
        return view;
    }

    /**
     * The delay is the time left until expiry: an expiry 30,000 ms after now waits 30,000 ms, and
     * a past expiry gives a negative delay, which the Handler runs at once.
     */
    private void scheduleTimeout() {
        handler.postDelayed(dismissRunnable, expireMillis - TimeUtil.nowMillis());
    }

    /**
     * The submitted flag ignores any second typed password, and because it is set before dismiss
     * it also stops onDismiss from posting a cancel. The listener hears about the pending payment
     * before transact starts.
     */
    private void submitPassword(String password) {
        if (submitted) {
            return;
        }
        submitted = true;
        FallbackPayChannel.getInstance().setExtra(password);
        if (listener != null) {
            listener.onPaymentPending();
        }
        payCallback.transact();
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removes the pending timeout so it cannot call dismiss again on a closed dialog.
        handler.removeCallbacks(dismissRunnable);
        if (notifyCancel && !submitted) {
            PayEventDispatcher.postEvent(PayEvent.Type.TRANSACT_CANCEL);
        }
    }
}

/*
 * Collects the payment password in a transparent, title-less dialog. show() fills in the amounts,
 * hints and forgot-password link, and arms an expiry timeout on the instance's Handler. Every exit
 * goes through dismissDialog: the close button, the forgot-password link, a back press, an outside
 * touch, the timeout, or a reported password. All of these except the password path post
 * TRANSACT_CANCEL. A reported password is stored on FallbackPayChannel, and then PaySdk.transact()
 * runs.
 */
package me.ele.pay.uiv2.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import me.ele.pay.PayEvent;
import me.ele.pay.PayEventDispatcher;
import me.ele.pay.PayTracker;
import me.ele.pay.PaySdk;
import me.ele.pay.callback.PasswordConfirmedListener;
import me.ele.pay.net.TimeUtil;
import me.ele.pay.thirdparty.FallbackPayChannel;
import me.ele.pay.ui.R;
import me.ele.pay.ui.util.TextFormats;
import me.ele.pay.ui.view.PasswordView;

public class ConfirmPasswordDialog extends AppCompatDialog implements View.OnClickListener, PasswordView.OnPasswordTypedListener {

    private PasswordConfirmedListener listener;

    private PaySdk manager;

    private View payAmountHint;

    private TextView payAmountView;

    private TextView hintView;

    private TextView forgetPasswordView;

    private PasswordView passwordView;

    private Handler handler = new Handler();

    private String forgetPasswordUrl;

    public ConfirmPasswordDialog(@NonNull Context context, PaySdk manager, PasswordConfirmedListener listener) {
        super(context);
        // The dialog is non-cancelable, so the framework never closes it on back press.
        // onBackPressed and onTouchEvent close it through dismissDialog instead, so the cancel
        // event is still posted.
        setCancelable(false);

        Window window = getWindow();

        // Window features must be requested before setContentView below.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // With NOT_TOUCH_MODAL, touches outside the dialog reach the windows behind it.
        // WATCH_OUTSIDE_TOUCH still sends this dialog an ACTION_OUTSIDE event, which onTouchEvent
        // treats as a cancel.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.activity_confirm_password_digit);
        hintView = (TextView) findViewById(R.id.hint_confirm_password);

        ImageView views = (ImageView) findViewById(R.id.close_button);
        views.setOnClickListener(this);
        payAmountHint = findViewById(R.id.pay_amount_hint);
        payAmountView = (TextView) findViewById(R.id.pay_amount);
        passwordView = (PasswordView) findViewById(R.id.password);
        passwordView.setOnPasswordTypedListener(this);
        forgetPasswordView = (TextView) findViewById(R.id.forget_password);

        this.listener = listener;
        this.manager = manager;
    }

    public void show(String amountFen, long totalFen, long expireAt, boolean isNewPay,
                     String forgetPasswordUrl) {
        super.show();
        this.forgetPasswordUrl = forgetPasswordUrl;
        hintView.setText(Html.fromHtml(getContext().getString(R.string.pay_hint_confirm_password, amountFen)));
        TextView tvPayAgain = (TextView) findViewById(R.id.pay_again_hint);
        TextView tvPayAgain2 = (TextView) findViewById(R.id.pay_again_hint_2);
        tvPayAgain.setVisibility(isNewPay ? View.GONE : View.VISIBLE);
        tvPayAgain2.setVisibility(isNewPay ? View.GONE : View.VISIBLE);
        payAmountHint.setVisibility(isNewPay ? View.VISIBLE : View.GONE);
        payAmountView.setText(TextFormats.formatMoney(totalFen));
        // Clears any digits left from an earlier showing of the same instance.
        passwordView.setText(null);

        // A null or empty URL hides and disables the link but keeps its space, and no click
        // listener is attached.
        if (TextUtils.isEmpty(forgetPasswordUrl)) {
            forgetPasswordView.setVisibility(View.INVISIBLE);
            forgetPasswordView.setEnabled(false);
        } else {
            forgetPasswordView.setVisibility(View.VISIBLE);
            forgetPasswordView.setEnabled(true);
            forgetPasswordView.setOnClickListener(this);
        }

        // Cancel the dialog automatically once the payment expires
        handler.removeCallbacks(timeoutRunnable);
        // Removing first leaves at most one pending timeout when show() is called again. For
        // example, an expireAt 30 000 ms after now gives a 30-second delay. An expireAt already in
        // the past gives a negative delay, so the timeout runs as soon as possible.
        handler.postDelayed(timeoutRunnable, expireAt - TimeUtil.nowMillis());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismissDialog(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            dismissDialog(true);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_button) {
            PayTracker.trackEvent("1487");
            // Clears any password that a previous entry left on the fallback channel.
            FallbackPayChannel.getInstance().setExtra(null);
            dismissDialog(true);
        } else if (id == R.id.forget_password) {
            PayTracker.trackEvent("1481");
            // Progress and the stored expiry are cleared before the web page saved by the last
            // show() is opened.
            PayEventDispatcher.hideProgress();
            dismissDialog(true);
            PaySdk.clearExpireAt();
            v.getContext().startActivity(new Intent("me.ele.intent.action.WEB")
                    .putExtra("url", forgetPasswordUrl));
        }
    }

    @Override
    public void onPasswordTyped(String text) {
        // This path dismisses with false, so it posts no TRANSACT_CANCEL. The listener may be
        // null.
        FallbackPayChannel.getInstance().setExtra(text);
        if (this.listener != null) {
            this.listener.onPasswordConfirmed();
        }
        this.manager.transact();
        dismissDialog(false);
    }

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            dismissDialog(true);
        }
    };

    /**
     * Removing the timeout here stops a pending timer from posting a second cancel after the
     * dialog is already closed.
     */
    private void dismissDialog(boolean userCancel) {
        super.dismiss();
        handler.removeCallbacks(timeoutRunnable);
        if (userCancel) {
            PayEventDispatcher.postEvent(PayEvent.Type.TRANSACT_CANCEL);
        }
    }
}

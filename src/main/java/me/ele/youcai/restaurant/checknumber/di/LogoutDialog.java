/*
 * Dialog that asks for a verification code sent to the session's account mobile, then submits that
 * code to confirm removal of the account. The constructor injects userSession and binds the views.
 * It then builds the LogOffApi service with phone and sign, and attaches a watcher that enables
 * the submit button only for a six-character code. Taps go through onClick to one of three
 * requests; the confirm request, on response code 200, calls userSession.logout and opens
 * LoginActivity. An optional Stopwatch such as UnsubscribePlugin owns the resend countdown: the
 * dialog starts and stops it, and the Stopwatch drives the get-code button back through
 * showCountdown and resetCodeButton. Each method first asks InstantFixClassMap for an
 * IncrementalChange and, when one is returned, hands the call to it and skips the body below.
 */
package me.ele.youcai.restaurant.checknumber.di;

import android.app.Activity;
import android.support.v7.app.AppCompatDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import javax.inject.Inject;

import me.ele.omniknight.ComponentInjector;
import me.ele.wp.common.commonutils.AppUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.bu.user.login.LoginActivity;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.StargateService;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.LogOffApi;
import me.ele.youcai.restaurant.model.LogOffCodeModel;
import me.ele.youcai.restaurant.utils.HostUtil;

import retrofit2.Response;

public class LogoutDialog extends AppCompatDialog implements View.OnClickListener {

    /**
     * Alpha for the get-code button while a countdown blocks it; enabledAlpha restores full
     * opacity once it can be tapped again.
     */
    public final float disabledAlpha = 0.5f;
    public final float enabledAlpha = 1;
    /**
     * Set by ComponentInjector.inject in the constructor; initApi reads the mobile number from it
     * and a successful confirm calls logout on it, so injection must come before initApi.
     */
    @Inject
    public UserSession userSession;
    public Activity activity;
    public EditText codeInput;
    public TextView getCodeButton;
    public TextView voiceCodeButton;
    public TextView pushCodeButton;
    /**
     * Created in initApi: api serves all three requests, phone is sent with each of them, and sign
     * is passed only with the two code requests.
     */
    public LogOffApi api;
    public String phone;
    public String sign;
    public TextWatcher textWatcher;
    /**
     * Null when built with the one-argument constructor; every use checks for null, so the dialog
     * then shows no countdown and a failed confirm leaves the get-code button untouched.
     */
    public Stopwatch listener = null;

    /**
     * Same as the two-argument form with no Stopwatch, so the get-code button always starts
     * enabled.
     */
    public LogoutDialog(Activity context) {
        this(context, null);
        InstantFixClassMap.get(74, 287);
    }

    public LogoutDialog(Activity context, Stopwatch listener) {
        super(context, R.style.Dialog);
        InstantFixClassMap.get(74, 288);
        // Both fields must be set before bindViews, which reads listener, and before inject, which
        // is given the activity.
        this.activity = context;
        this.listener = listener;
        ComponentInjector.inject(this, activity);
        // The dialog can still be dismissed with back, but not by tapping outside it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        // Order matters: bindViews assigns codeInput and the buttons, initApi needs the injected
        // session, and initTextWatcher must create textWatcher before it is registered below, or
        // textWatcher would still be null there.
        bindViews();
        initApi();
        initTextWatcher();
        codeInput.addTextChangedListener(textWatcher);
    }

    private void bindViews() {
        IncrementalChange change = InstantFixClassMap.get(74, 289);
        if (change != null) {
            change._access$dispatch(289, this);
            return;
        }
        // setContentView must run before the findViewById lookups, which search the dialog's own
        // content.
        setContentView(R.layout.dialog_logout_checkmessage);
        codeInput = (EditText) findViewById(R.id.edit_number);
        getCodeButton = (TextView) findViewById(R.id.tv_get_number);
        voiceCodeButton = (TextView) findViewById(R.id.tv_get_tel);
        pushCodeButton = (TextView) findViewById(R.id.tv_push_number);
        getCodeButton.setOnClickListener(this);
        voiceCodeButton.setOnClickListener(this);
        pushCodeButton.setOnClickListener(this);
        // Android's setOnClickListener makes a view clickable, so disabling must come after it;
        // the submit button stays off until the watcher sees six characters.
        pushCodeButton.setClickable(false);

        // Restores the countdown state when the dialog is opened while the Stopwatch still runs:
        // with UnsubscribePlugin, elapsedMillis returns the whole seconds left, so 42 is shown as
        // 42 with the same unit suffix showCountdown uses, faded and not clickable; otherwise the
        // button shows the get-code text at full opacity.
        if (listener != null) {
            if (listener.isRunning()) {
                getCodeButton.setText(listener.elapsedMillis() + "秒");
                getCodeButton.setAlpha(disabledAlpha);
                getCodeButton.setClickable(false);
            } else {
                getCodeButton.setText(activity.getResources().getString(R.string.needle_get_message));
                getCodeButton.setAlpha(enabledAlpha);
                getCodeButton.setClickable(true);
            }
        } else {
            getCodeButton.setText(activity.getResources().getString(R.string.needle_get_message));
            getCodeButton.setAlpha(enabledAlpha);
            getCodeButton.setClickable(true);
        }
    }

    private void initApi() {
        IncrementalChange change = InstantFixClassMap.get(74, 290);
        if (change != null) {
            change._access$dispatch(290, this);
            return;
        }
        // Uses the SSO path type; sign is built by AppUtils.getUserAgent from the user agent of
        // the client returned by YcApiService.refreshClients().
        api = StargateService.createService(LogOffApi.class, HostUtil.PathType.SSO);
        phone = userSession.getAccountMobile();
        sign = AppUtils.getUserAgent(YcApiService.refreshClients().getUserAgent());
    }

    private void initTextWatcher() {
        IncrementalChange change = InstantFixClassMap.get(74, 291);
        if (change != null) {
            change._access$dispatch(291, this);
            return;
        }
        textWatcher = new TextWatcher() {
            {
                InstantFixClassMap.get(67, 260);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                IncrementalChange change = InstantFixClassMap.get(67, 261);
                if (change != null) {
                    change._access$dispatch(261, this, s, new Integer(start), new Integer(count), new Integer(after));
                    return;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                IncrementalChange change = InstantFixClassMap.get(67, 262);
                if (change != null) {
                    change._access$dispatch(262, this, s, new Integer(start), new Integer(before), new Integer(count));
                    return;
                }
                // Only a length of exactly six enables submitting: five or seven characters give
                // the grey background and an unclickable button, six gives the red one and a
                // clickable button. This runs on every edit, so deleting a character disables the
                // button again.
                if (s.length() == 6) {
                    pushCodeButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_logout_red2_circle));
                    pushCodeButton.setClickable(true);
                } else {
                    pushCodeButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_logout_grey_circle));
                    pushCodeButton.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                IncrementalChange change = InstantFixClassMap.get(67, 263);
                if (change != null) {
                    change._access$dispatch(263, this, s);
                    return;
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        IncrementalChange change = InstantFixClassMap.get(74, 292);
        if (change != null) {
            change._access$dispatch(292, this, v);
            return;
        }
        // Dispatches on view id; ids other than the three bound buttons do nothing.
        switch (v.getId()) {
            case R.id.tv_get_number:
                // The countdown starts before the request is sent, so the button is blocked at
                // once; an HTTP error stops it again. With no Stopwatch nothing disables the
                // button, and each tap sends another request.
                if (listener != null)
                    listener.start();
                requestSmsCode();
                break;
            case R.id.tv_get_tel:
                requestVoiceCode();
                break;
            case R.id.tv_push_number:
                requestLogout();
                break;
        }
    }

    private void requestSmsCode() {
        IncrementalChange change = InstantFixClassMap.get(74, 293);
        if (change != null) {
            change._access$dispatch(293, this);
            return;
        }
        // Passes 1 where requestVoiceCode passes 2, and builds its callback without the loading
        // string the voice request supplies.
        api.verifyLogOffCode(new LogOffApi.VerifyLogOffRequest(phone, 1, sign), new BaseResponseCallback(activity) {
            {
                InstantFixClassMap.get(69, 266);
            }

            @Override
            public void onSuccess(Object apiData, Response response, int code, String msg) {
                IncrementalChange change = InstantFixClassMap.get(69, 269);
                if (change != null) {
                    change._access$dispatch(269, this, apiData, response, new Integer(code), msg);
                    return;
                }
                // apiData is cast to LogOffCodeModel so handleSuccess can read its code and
                // message.
                handleSuccess((LogOffCodeModel) apiData, response, code, msg);
            }

            public void handleSuccess(LogOffCodeModel data, Response response, int code, String msg) {
                IncrementalChange change = InstantFixClassMap.get(69, 267);
                if (change != null) {
                    change._access$dispatch(267, this, data, response, new Integer(code), msg);
                    return;
                }
                // super.onSuccess runs first; a model code other than 200 only shows the server
                // message, and the countdown started in onClick keeps running.
                super.onSuccess(data, response, code, msg);
                if (data.getCode() != 200) {
                    Toast.makeText(activity.getApplicationContext(), data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailureHttpError(Response response, int code, String msg) {
                IncrementalChange change = InstantFixClassMap.get(69, 268);
                if (change != null) {
                    change._access$dispatch(268, this, response, new Integer(code), msg);
                    return;
                }
                // An HTTP error undoes onClick's start: it stops the Stopwatch if there is one and
                // always restores the button, the same steps as resetCodeButton.
                super.onFailureHttpError(response, code, msg);
                if (listener != null) listener.stop();
                getCodeButton.setClickable(true);
                getCodeButton.setAlpha(enabledAlpha);
                getCodeButton.setText(activity.getResources().getString(R.string.needle_get_message));
            }
        });
    }

    private void requestVoiceCode() {
        IncrementalChange change = InstantFixClassMap.get(74, 294);
        if (change != null) {
            change._access$dispatch(294, this);
            return;
        }
        // Leaves the countdown and the get-code button alone; it only passes a loading string to
        // the callback.
        api.verifyLogOffCode(new LogOffApi.VerifyLogOffRequest(phone, 2, sign),
            new BaseResponseCallback(activity, activity.getString(R.string.loading)) {
            {
                InstantFixClassMap.get(75, 302);
            }

            @Override
            public void onSuccess(Object apiData, Response response, int code, String msg) {
                IncrementalChange change = InstantFixClassMap.get(75, 305);
                if (change != null) {
                    change._access$dispatch(305, this, apiData, response, new Integer(code), msg);
                    return;
                }
                handleSuccess((LogOffCodeModel) apiData, response, code, msg);
            }

            public void handleSuccess(LogOffCodeModel data, Response response, int code, String msg) {
                IncrementalChange change = InstantFixClassMap.get(75, 303);
                if (change != null) {
                    change._access$dispatch(303, this, data, response, new Integer(code), msg);
                    return;
                }
                super.onSuccess(data, response, code, msg);
                // On model code 200 it shows the tel_verify_code_hint string; on any other code it
                // shows the server's message.
                if (data.getCode() == 200) {
                    Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.tel_verify_code_hint), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.getApplicationContext(), data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailureHttpError(Response response, int code, String msg) {
                IncrementalChange change = InstantFixClassMap.get(75, 304);
                if (change != null) {
                    change._access$dispatch(304, this, response, new Integer(code), msg);
                    return;
                }
                super.onFailureHttpError(response, code, msg);
            }
        });
    }

    private void requestLogout() {
        IncrementalChange change = InstantFixClassMap.get(74, 295);
        if (change != null) {
            change._access$dispatch(295, this);
            return;
        }
        // Sends the phone and the current input text; the watcher lets a tap reach here only when
        // the text has exactly six characters.
        api.confirmLogOff(new LogOffApi.ConfirmLogOffRequest(phone, codeInput.getText().toString()), new BaseResponseCallback(activity) {
            {
                InstantFixClassMap.get(65, 256);
            }

            @Override
            public void onSuccess(Object apiData, Response response, int code, String msg) {
                IncrementalChange change = InstantFixClassMap.get(65, 259);
                if (change != null) {
                    change._access$dispatch(259, this, apiData, response, new Integer(code), msg);
                    return;
                }
                handleSuccess((LogOffCodeModel) apiData, response, code, msg);
            }

            public void handleSuccess(LogOffCodeModel data, Response response, int code, String msg) {
                IncrementalChange change = InstantFixClassMap.get(65, 257);
                if (change != null) {
                    change._access$dispatch(257, this, data, response, new Integer(code), msg);
                    return;
                }
                super.onSuccess(data, response, code, msg);
                // Only code 200 ends the session: after the toast, logout and LoginActivity.start
                // follow, and the dialog itself is not dismissed here.
                if (data.getCode() == 200) {
                    Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.needle_logout_success), Toast.LENGTH_SHORT).show();

                    userSession.logout();

                    LoginActivity.start(activity);
                } else {
                    // Other codes show the server message with the longer toast duration and keep
                    // the dialog open for another try.
                    Toast.makeText(activity.getApplicationContext(), data.getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailureHttpError(Response response, int code, String msg) {
                IncrementalChange change = InstantFixClassMap.get(65, 258);
                if (change != null) {
                    change._access$dispatch(258, this, response, new Integer(code), msg);
                    return;
                }
                // Unlike the code request, this resets the button only when a Stopwatch exists;
                // stopping and then resetting re-enables resending.
                super.onFailureHttpError(response, code, msg);
                if (listener != null) {
                    listener.stop();
                    LogoutDialog.this.resetCodeButton();
                }
            }
        });
    }

    /**
     * Called by the Stopwatch on each tick with the whole seconds left; for example 42 is shown
     * with the unit suffix, and the button is faded and blocked.
     */
    public void showCountdown(long second) {
        IncrementalChange change = InstantFixClassMap.get(74, 296);
        if (change != null) {
            change._access$dispatch(296, this, new Long(second));
            return;
        }
        getCodeButton.setText(second + "秒");
        getCodeButton.setAlpha(disabledAlpha);
        getCodeButton.setClickable(false);
    }

    /**
     * Puts the button back in its tappable state; called by the Stopwatch when the countdown
     * finishes and after a failed confirm.
     */
    public void resetCodeButton() {
        IncrementalChange change = InstantFixClassMap.get(74, 297);
        if (change != null) {
            change._access$dispatch(297, this);
            return;
        }
        getCodeButton.setClickable(true);
        getCodeButton.setAlpha(enabledAlpha);
        getCodeButton.setText(activity.getResources().getString(R.string.needle_get_message));
    }
}

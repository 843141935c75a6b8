/*
 * Collects a phone number, a verification code and a password entered twice, then validates them
 * in that order. If all checks pass, it builds a RegisterRequest and passes it to the listener. A
 * tap can also request a voice verification code for the entered number. When the arguments carry
 * a mobile number, that number is filled in and locked. The view fields are bound by annotation
 * and are used from onViewCreated onward, so the binding must be made before then.
 */
package me.ele.youcai.restaurant.bu.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.bu.user.login.LoginValidator;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.LoginApi;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.EasyEditText;
import me.ele.youcai.restaurant.view.VerifyCodeEditText;

import retrofit2.Response;

public class SetPasswordFragment extends TrackedFragment {

    /**
     * May be null; a valid form is then discarded without any callback.
     */
    public PasswordSubmitListener listener;

    @BindView(R.id.et_phone_number)
    public VerifyCodeEditText mobileEditText;

    @BindView(R.id.verify_code)
    public EasyEditText easyEditText;

    @BindView(R.id.et_password0)
    public EasyEditText passwordView0;

    @BindView(R.id.et_password1)
    public EasyEditText passwordView1;

    @BindView(R.id.tv_voice_code_tip)
    public TextView voiceCodeTipView;

    @BindView(R.id.tv_tel_verify_code)
    public TextView telTextView;

    @Inject
    public UserSession presenter;

    public SetPasswordFragment() {
        super();
    }

    public static SetPasswordFragment newInstance() {
        return new SetPasswordFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fillMobileFromArguments();
        // The hint string is read as HTML, so markup in the resource is rendered as styled text.
        telTextView.setText(UiUtils.fromHtmlCompat(getString(R.string.hint_use_voice_code)));
        voiceCodeTipView.setText(R.string.tel_verify_code_hint);
    }

    /**
     * Bundle key the caller sets in the arguments to prefill and lock the phone number.
     */
    public static final String ARG_MOBILE = "_mobile";

    private void fillMobileFromArguments() {
        Bundle arguments = getArguments();
        // A missing bundle, or a missing or empty number, leaves the phone field editable and
        // empty.
        if (arguments != null && StringUtils2.isNotEmpty(arguments.getString(ARG_MOBILE))) {
            mobileEditText.setText(arguments.getString(ARG_MOBILE));
            // Locks the number the caller supplied and moves the cursor straight to the
            // verification-code field.
            mobileEditText.setEnabled(false);
            easyEditText.requestFocus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null once unbind has cleared the binding, or if the binding was never made.
        if (mobileEditText != null) {
            mobileEditText.cancel();
        }
    }

    @OnClick(R.id.sure)
    public void onSureClick() {
        String mobile = mobileEditText.getText();
        String verifyCode = easyEditText.getText();
        String password0 = passwordView0.getText();
        String password1 = passwordView1.getText();

        LoginValidator v = LoginValidator.getInstance();
        // Each check returns early on failure, so later checks are skipped; any feedback to the
        // user comes from the validator itself.
        if (!v.validatePhone(mobile)) return;
        if (!v.validateVerifyCode(verifyCode)) return;
        if (!v.validatePasswordConfirm(password0, password1)) return;

        // Only password0 is sent; password1 is used only in the confirmation check. Arguments go
        // in the order mobile, password, code.
        LoginApi.RegisterRequest rr = new LoginApi.RegisterRequest(mobile, password0, verifyCode);
        if (listener != null) listener.onPasswordSubmit(rr);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The reset-password layout is reused here and must contain every id bound by annotation.
        return inflater.inflate(R.layout.fragment_reset_password, container, false);
    }

    @OnClick(R.id.tv_tel_verify_code)
    public void onTelVerifyCodeClick() {
        String mobile = mobileEditText.getText();
        if (LoginValidator.getInstance().validatePhone(mobile)) {
            // The request only goes out for a phone number that passes validation; an invalid
            // number skips the network call entirely.
            YcApiService.createService(LoginApi.class).getVerifyCode(mobile, "2", new BaseResponseCallback<Void>(this) {
                @Override
                public void onSuccessButNull(Response raw, int code, String message) {
                    // Only code 200 counts as success; for example 200 hides the tip and shows the
                    // hint toast, while 400 shows the server's message and stops.
                    if (code != 200) {
                        ToastUtils.showShort(message);
                        return;
                    }
                    voiceCodeTipView.setVisibility(View.GONE);
                    ToastUtils.showShort(R.string.tel_verify_code_hint);
                    AnalyticsUtils.sendControlEvent(SpmConfig.PAGE_REGISTER, SpmConfig.SPM_TOP_RECEIVE);
                }

            });
        }
    }

    /**
     * Replaces any earlier listener; passing null detaches it.
     */
    public void setListener(PasswordSubmitListener listener) {
        this.listener = listener;
    }

    public interface PasswordSubmitListener {

        void onPasswordSubmit(LoginApi.RegisterRequest rr);

    }

}

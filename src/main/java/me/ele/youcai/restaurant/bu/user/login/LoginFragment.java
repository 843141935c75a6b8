/*
 * Login screen with two modes that share one credential field: an SMS code or a password, always
 * with a phone number. verifyCodeMode is the shared state. onViewCreated sets it from the
 * arguments, changeLoginType flips it, and updateLoginMode redraws every mode-dependent view from
 * it. onSureClicked validates the phone and credential and then hands them to LoginManager,
 * finishing the activity on success. Whether the napos entry shows depends on both the mode and
 * the installed napos version, and it is rechecked on every resume.
 */
package me.ele.youcai.restaurant.bu.user.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import javax.inject.Inject;

import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.bu.user.ModifyPasswordActivity;
import me.ele.youcai.restaurant.bu.user.RegisterActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.bu.user.napos.NaposLogin;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.H5Path;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.LoginApi;
import me.ele.youcai.restaurant.model.LoginInfo;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.view.CountDownTextView;
import me.ele.youcai.restaurant.view.EasyEditText;
import me.ele.youcai.restaurant.view.VerifyCodeEditText;

import retrofit2.Response;

/**
 * 登录: phone + SMS code, or phone + password; napos SSO when the napos app supports it.
 */
public class LoginFragment extends TrackedFragment {

    /**
     * Argument key: true means verify-code mode and false means password mode.
     */
    public static final String LOGIN_TYPE_KEY = "_login_type";

    /**
     * None of these views is looked up in this class. They must be set before onViewCreated, which
     * uses them right away.
     */
    public VerifyCodeEditText phoneNumber;
    public EasyEditText codeEditText;
    public CountDownTextView countDownTextView;
    public TextView telTextView;
    public TextView voiceCodeTipView;
    public RadioButton codeLoginButton;
    public RadioButton passwordLoginButton;
    public View naposLoginView;
    public TextView agreementLinkTv;

    @Inject
    public NaposLogin naposSsoHelper;
    @Inject
    public UserSession userService;
    @Inject
    public LoginManager loginService;

    /**
     * Defaults to code mode. onViewCreated replaces it with the argument value, and
     * changeLoginType changes it later.
     */
    public boolean verifyCodeMode = true;

    /**
     * The mode travels in the arguments, so it is kept when the fragment is recreated.
     */
    public static LoginFragment newInstance(boolean verifyCodeMode) {
        Bundle args = new Bundle();
        args.putBoolean(LOGIN_TYPE_KEY, verifyCodeMode);
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments and a missing key both give true, so only an explicit false opens
        // password mode.
        verifyCodeMode = getArguments() == null || getArguments().getBoolean(LOGIN_TYPE_KEY, true);
        voiceCodeTipView.setText(Html.fromHtml(getString(R.string.tel_verify_code_hint)));
        // Opens the user policy page through the router's web route, passing its address as the
        // url parameter.
        agreementLinkTv.setOnClickListener(v -> RouteRequest.of(getActivity(), "youcai://main/web")
                .withParam("url", H5Path.USER_POLICY.getUrlByNewNomainName(0))
                .open());
        updateLoginMode();
        AnalyticsUtils.enterPage(getActivity(), SpmConfig.PAGE_LOGIN);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume: the napos app may have been installed meanwhile.
        updateNaposVisibility();
    }

    /**
     * Rebuilds everything that depends on the mode. Clearing the field first keeps a typed code
     * from turning into a masked password, or the reverse.
     */
    public void updateLoginMode() {
        codeLoginButton.setChecked(verifyCodeMode);
        passwordLoginButton.setChecked(!verifyCodeMode);
        codeEditText.setText("");
        codeEditText.setHint(verifyCodeMode ? R.string.hint_input_verify_code : R.string.hint_input_password);
        // Code mode uses the phone keypad, and password mode masks the input.
        codeEditText.setInputType(verifyCodeMode ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        phoneNumber.countDownTextView.setVisibility(verifyCodeMode ? View.VISIBLE : View.GONE);
        voiceCodeTipView.setVisibility(verifyCodeMode ? View.VISIBLE : View.GONE);
        if (verifyCodeMode) {
            telTextView.setText(Html.fromHtml(getString(R.string.hint_use_voice_code)));
        } else {
            telTextView.setText(R.string.forget_password);
        }
        // Runs last because the napos entry also depends on the mode just applied.
        updateNaposVisibility();
    }

    public void updateNaposVisibility() {
        boolean supported = false;
        try {
            // getPackageInfo throws when napos is not installed, leaving supported false. A
            // versionCode of 519 gives false, and 520 gives true.
            int versionCode = getActivity().getPackageManager().getPackageInfo("me.ele.napos", 0).versionCode;
            supported = versionCode >= 520;
        } catch (Exception e) {
            // not installed: the entry stays hidden
        }
        // Both conditions must hold, so password mode hides the entry even when the app is
        // supported.
        naposLoginView.setVisibility(supported && verifyCodeMode ? View.VISIBLE : View.GONE);
    }

    public void changeLoginType(View view) {
        // Any view other than tv_code_login means password mode. Tapping the mode already active
        // does nothing, so the typed credential is kept.
        boolean toCodeMode = view.getId() == R.id.tv_code_login;
        if (toCodeMode != verifyCodeMode) {
            verifyCodeMode = toCodeMode;
            updateLoginMode();
        }
    }

    public void onSureClicked() {
        String mobile = phoneNumber.getText();
        String credential = codeEditText.getText();
        LoginValidator validator = LoginValidator.getInstance();
        // The && stops at a bad phone before the credential is checked. Which credential rule
        // applies depends on the mode.
        boolean valid = validator.validatePhone(mobile)
                && (verifyCodeMode ? validator.validateVerifyCode(credential) : validator.validatePassword(credential));
        // A failed check sends no request and shows nothing from this method.
        if (!valid) {
            return;
        }
        // The mode tells loginService how to treat the credential; the mobile and credential are
        // passed exactly as typed.
        loginService.login(getActivity(), verifyCodeMode, mobile, credential, new LoginManager.OnLoginListener() {
            @Override
            public void onLoginSucceeded(String mobile, LoginInfo loginInfo) {
                // The callback may arrive after the fragment is detached. getActivity() is then
                // null, and finishing is skipped.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onLoginFailed() {
                // Only the credential is cleared, so the phone number stays for the next try.
                codeEditText.setText("");
            }
        });
    }

    public void onTelVerifyCodeClick() {
        // One view: a voice code (type "2") in code mode, password reset in password mode.
        if (verifyCodeMode) {
            String mobile = phoneNumber.getText();
            // An invalid phone sends no voice-code request.
            if (LoginValidator.getInstance().validatePhone(mobile)) {
                YcApiService.createService(LoginApi.class).getVerifyCode(mobile, "2", new BaseResponseCallback<Void>(getActivity()) {
                    @Override
                    public void onSuccessButNull(Response response, int errorCode, String errorMessage) {
                        super.onSuccessButNull(response, errorCode, errorMessage);
                        // The call returns no body. Code 200 shows the sent message, and any other
                        // code shows the message it came with.
                        ToastUtils.showShort(errorCode == 200 ? getString(R.string.tel_verify_code_sent) : errorMessage);
                    }
                });
            }
        } else {
            // Passes whatever is typed as the phone, even if it is empty or has not been
            // validated.
            ModifyPasswordActivity.start(getActivity(), phoneNumber.getText());
        }
    }

    public void startNaposSSOLogin() {
        naposSsoHelper.fetchNaposToken(getActivity());
    }

    public void goPasswordLogin() {
        // Opens RegisterActivity, then records the bottom-register control on the login page.
        RegisterActivity.start(getActivity());
        AnalyticsUtils.sendControlEvent(SpmConfig.PAGE_LOGIN, SpmConfig.SPM_BOTTOM_REGISTER);
    }

    public void onEvent(FocusCodeEvent event) {
        // Skipped while codeEditText is unset.
        if (codeEditText != null) {
            codeEditText.getEditText().requestFocus();
        }
    }

    public void onEvent(ClickTrackEvent event) {
        AnalyticsUtils.sendControlEvent(SpmConfig.PAGE_LOGIN, SpmConfig.SPM_TOP_RECEIVE);
    }

    /**
     * Posted by VerifyCodeEditText once a code was requested: the code field takes the focus.
     */
    public static class FocusCodeEvent {
    }

    /**
     * Posted by VerifyCodeEditText with each code request, for tracking.
     */
    public static class ClickTrackEvent {
    }
}

/*
 * Runs both login flows from one fragment class. The boolean argument given to newInstance picks
 * verify-code or password mode, and the result is kept in verifyCodeMode. onViewCreated registers
 * for events, reads the mode, and sets the hint, input type, countdown and links to match;
 * onResume rechecks whether the Napos entry should be shown. Confirm validates the phone, the code
 * or password, and the captcha, then sends the matching ApiService request with a LoginCallback.
 * The tel/verify-code link either requests a code or opens ModifyPasswordActivity, depending on
 * the mode.
 */
package me.ele.youcai.restaurant.bu.user;

import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.inject.Inject;

import de.greenrobot.event.EventBus;

import me.ele.youcai.common.core.event.EventRegistry;
import me.ele.youcai.common.component.web.WebPageLauncher;
import me.ele.youcai.common.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.BaseFragment;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.user.napos.NaposSsoManager;
import me.ele.youcai.restaurant.bu.user.napos.NaposSsoStickyEvent;
import me.ele.youcai.restaurant.utils.AccountManager;
import me.ele.youcai.restaurant.utils.AppUtils;
import me.ele.youcai.restaurant.utils.DebugConfig;
import me.ele.youcai.restaurant.utils.http.HttpServiceFactory;
import me.ele.youcai.restaurant.utils.http.api.ApiService;
import me.ele.youcai.restaurant.utils.http.api.PasswordLoginRequest;
import me.ele.youcai.restaurant.utils.http.api.VerifyCodeLoginRequest;
import me.ele.youcai.restaurant.view.CaptchaEditText;
import me.ele.youcai.restaurant.view.CountDownTextView;
import me.ele.youcai.restaurant.view.EasyEditText;
import me.ele.youcai.restaurant.view.VerifyCodeEditText;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.fragment_login)
public class LoginFragment extends BaseFragment {

    private static final String LOGIN_TYPE_KEY = "_login_type";

    @InjectView(R.id.et_phone_number)
    private VerifyCodeEditText phoneEdit;
    @InjectView(R.id.verify_code)
    private EasyEditText verifyCodeEdit;
    @InjectView(R.id.captcha_code)
    private CaptchaEditText captchaEdit;
    @InjectView(R.id.count_down_text)
    private CountDownTextView countDownText;

    @InjectView(R.id.tv_password_login)
    private View passwordLoginView;
    @InjectView(R.id.tv_tel_verify_code)
    private TextView telVerifyCodeText;
    @InjectView(R.id.tv_voice_code_tip)
    TextView voiceCodeTipText;
    @InjectView(R.id.napos_login_container)
    private View naposLoginContainer;

    @Inject
    AccountManager userManager;
    @Inject
    private NaposSsoManager naposSsoManager;

    /**
     * True for the verify-code flow and false for password. It is set in onViewCreated and read by
     * the mode-dependent methods.
     */
    private boolean verifyCodeMode;

    public static LoginFragment newInstance(boolean loginMode) {
        Bundle args = new Bundle();
        args.putBoolean(LOGIN_TYPE_KEY, loginMode);
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void login(String tel, String verifyCode, String captchaTick, String captcha) {
        // In password mode the verifyCode argument carries the password. Only the request type and
        // the ApiService method differ between modes.
        LoginCallback loginCallback = new LoginCallback(this, this, getString(R.string.logining));
        ApiService requestExecutor = HttpServiceFactory.create(ApiService.class);

        if (verifyCodeMode) {
            requestExecutor.loginByVerifyCode(new VerifyCodeLoginRequest(tel, verifyCode, captchaTick, captcha), loginCallback);
        } else {
            requestExecutor.loginByPassword(new PasswordLoginRequest(tel, verifyCode, captchaTick, captcha), loginCallback);
        }

    }

    private void updateLoginMode() {
        verifyCodeEdit.setHint(verifyCodeMode ? R.string.hint_input_verify_code : R.string.hint_input_password);
        // Verify codes get a phone keypad, while passwords use masked text.
        verifyCodeEdit.setInputType(verifyCodeMode ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        countDownText.setVisibility(verifyCodeMode ? View.VISIBLE : View.GONE);
        passwordLoginView.setVisibility(verifyCodeMode ? View.VISIBLE : View.GONE);
        updateTipText();
    }

    private void updateTipText() {
        if (verifyCodeMode) {
            // The verify-code tip is HTML taken from resources. Only the password branch changes
            // the text color.
            telVerifyCodeText.setText(Html.fromHtml(getString(R.string.hint_use_voice_code)));
        } else {
            telVerifyCodeText.setText(R.string.forget_password);
            telVerifyCodeText.setTextColor(this.getResources().getColor(R.color.blue));
        }
    }

    // 仅在制定版本支持
    private void updateNaposVisibility() {
        boolean supported = false;
        try {
            // If the package is absent the lookup throws. The catch then leaves supported false,
            // which hides the entry.
            int versionCode = getActivity().getPackageManager().getPackageInfo("me.ele.napos", 0).versionCode;
            supported = versionCode >= 520;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The entry shows only in verify-code mode when the installed version code is at least
        // 520. For example, version 519, a missing package, or password mode each hide it.
        naposLoginContainer.setVisibility(supported && verifyCodeMode ? View.VISIBLE : View.GONE);
    }

    private void sendVerifyCode() {
        String tel = phoneEdit.getText();
        // Nothing is sent when checkPhone rejects the number.
        if (InputValidator.getInstance().checkPhone(tel)) {
            HttpServiceFactory.create(ApiService.class).requestVerifyCode(tel, "2", new CodeRequestCallback(this, this));
        }
    }

    public void refreshCaptcha() {
        // Loads a new captcha and clears the typed answer, so an old answer is not sent with the
        // new tick.
        captchaEdit.refresh();
        captchaEdit.setText("");
    }

    @OnClick(R.id.debug_mode)
    public void goDebug() {
        WebPageLauncher.launch(this.getActivity(), HttpServiceFactory.getBaseUrl(), DebugConfig.getDebugInfo());
    }

    @OnClick(R.id.tv_password_login)
    public void goPasswordLogin() {
        LoginByPasswordActivity.start(this.getActivity());
        AnalyticsUtils.track(this.getActivity(), 1562);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registerSticky call in onViewCreated. A recreated view registers again.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(NaposSsoStickyEvent event) {
        // Removing the sticky event first stops a later sticky registration, such as from a
        // recreated view, from replaying it and starting login a second time.
        EventBus.getDefault().removeStickyEvent(event);
        startNaposSSOLogin();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so installing or updating the package while away takes effect on
        // return.
        updateNaposVisibility();
    }

    @OnClick(R.id.sure)
    public void onSureClicked() {
        String tel = phoneEdit.getText();
        String verifyCode = verifyCodeEdit.getText();
        String captcha = captchaEdit.getText();
        String tick = captchaEdit.getTick();
        InputValidator validator = InputValidator.getInstance();
        boolean validTel = validator.checkPhone(tel);
        // In password mode the same field holds the password, so it is validated as one.
        boolean validCode = verifyCodeMode ? validator.checkVerifyCode(verifyCode) : validator.checkPassword(verifyCode);
        // The captcha is checked in both modes. If any check fails, no request is sent and nothing
        // is tracked.
        if (validTel && validCode && validator.checkCaptcha(captcha)) {
            login(tel, verifyCode, tick, captcha);
            AnalyticsUtils.track(getActivity(), verifyCodeMode ? 1564 : 1567);
        }
    }

    @OnClick(R.id.tv_tel_verify_code)
    public void onTelVerifyCodeClick() {
        if (verifyCodeMode) {
            sendVerifyCode();
            AnalyticsUtils.track(getActivity(), 1543);
        } else {
            // In password mode this link opens ModifyPasswordActivity with an empty string
            // argument.
            ModifyPasswordActivity.start(this.getActivity(), "");
            AnalyticsUtils.track(this.getActivity(), 1544);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventRegistry.register(this);
        // registerSticky delivers any pending NaposSsoStickyEvent right away, which starts that
        // login at once.
        EventBus.getDefault().registerSticky(this);
        // With no arguments the mode is false. With arguments that lack the key, it defaults to
        // true.
        verifyCodeMode = getArguments() != null && getArguments().getBoolean(LOGIN_TYPE_KEY, true);
        // Loads the first captcha without clearing the field, unlike refreshCaptcha.
        captchaEdit.refresh();
        updateLoginMode();
        voiceCodeTipText.setText(Html.fromHtml(getString(R.string.tel_verify_code_hint)));
    }

    @OnClick(R.id.tv_voice_code_tip)
    public void onVoiceCodeTipViewClick() {
        AppUtils.callServicePhone(getActivity());
        AnalyticsUtils.track(this.getActivity(), 1563);
    }

    @OnClick(R.id.napos_login)
    public void startNaposSSOLogin() {
        naposSsoManager.startLogin(getActivity());
        AnalyticsUtils.track(this.getActivity(), 1565);
    }
}

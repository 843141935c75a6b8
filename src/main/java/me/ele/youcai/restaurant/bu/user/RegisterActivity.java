/*
 * Hosts the password-setting fragment as a registration screen and registers itself as that
 * fragment's submit listener. A submitted RegisterRequest goes to the register API with a progress
 * message. On success the activity logs an analytics event, hands the returned LoginInfo to the
 * injected session and finishes. A success with an empty body takes the same path as an HTTP
 * error, and the keyboard is hidden whenever the screen pauses.
 */
package me.ele.youcai.restaurant.bu.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.LoginApi;
import me.ele.youcai.restaurant.model.LoginInfo;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.utils.UiUtils;

import retrofit2.Response;

public class RegisterActivity extends TrackedActivity implements SetPasswordFragment.PasswordSubmitListener {

    public SetPasswordFragment setPasswordFragment;

    @Inject
    public UserSession presenter;

    public RegisterActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);
        setTitle(R.string.register);

        setPasswordFragment = SetPasswordFragment.newInstance();
        replaceFragment(savedInstanceState, R.id.container, setPasswordFragment);

        // The fragment only calls back through a non-null listener, so without this line
        // submitting does nothing.
        setPasswordFragment.setListener(this);
    }

    @Override
    public void onPasswordSubmit(LoginApi.RegisterRequest rr) {
        // The callback is created with this activity and the "registering" string, which is passed
        // to the base callback as its progress text.
        YcApiService.createService(LoginApi.class).registerNewUser(rr, new BaseResponseCallback(this, getString(R.string.registering)) {
            @Override
            public void onSuccess(Object data, Response raw, int code, String message) {
                // The callback is untyped, so data arrives as Object and is cast to LoginInfo
                // here.
                onLoginSuccess((LoginInfo) data, raw, code, message);
            }

            public void onLoginSuccess(LoginInfo data, Response raw, int code, String message) {
                AnalyticsUtils.sendControlEvent(SpmConfig.PAGE_REGISTER, SpmConfig.SPM_BOTTOM_REGISTER);
                // The session receives the login data, code, raw response, an empty string and
                // true; the activity then finishes, whatever the session did with them.
                presenter.handleLoginError(RegisterActivity.this, data, code, "", true, raw);
                RegisterActivity.this.finish();
            }

            @Override
            public void onSuccessButNull(Response raw, int code, String message) {
                // A success with no body is reported through the same failure path as an HTTP
                // error.
                onFailureHttpError(raw, code, message);
            }

            @Override
            public void onFailureHttpError(Response raw, int code, String message) {
                super.onFailureHttpError(raw, code, message);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard so it does not stay open over the next screen.
        UiUtils.hideKeyboard(asFragmentActivity(), getWindow().getDecorView());
    }

    public static void start(Activity activity) {
        // A null caller is ignored rather than causing a crash.
        if (activity == null) return;
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }

    @Override
    public String getReferer() {
        return SpmConfig.PAGE_REGISTER;
    }
}

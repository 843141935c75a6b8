/*
 * Hosts a password form fragment used both to reset and to change a password, and submits what it
 * collects to the server. The title depends on whether the launching intent carries a non-empty
 * "_mobile" extra, and all intent extras are forwarded to the fragment. The activity registers
 * itself as the fragment's submit listener, so onPasswordSubmit sends an update-user request and,
 * on a 200 reply, opens the login screen. The keyboard is hidden on each pause.
 */
package me.ele.youcai.restaurant.bu.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.login.LoginActivity;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.LoginApi;
import me.ele.youcai.restaurant.utils.UiUtils;

import retrofit2.Response;

public class ModifyPasswordActivity extends TrackedActivity implements SetPasswordFragment.PasswordSubmitListener {
    @Inject
    public UserSession accountHelper;
    public SetPasswordFragment passwordFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);

        Intent intent = getIntent();
        String title;
        // A missing or empty "_mobile" gives the reset title, and any other value gives the change
        // title.
        if (StringUtils2.isEmpty(intent.getStringExtra("_mobile"))) {
            title = "重置密码";
        } else {
            title = "修改密码";
        }
        setTitle(title);

        passwordFragment = SetPasswordFragment.newInstance();
        // The fragment gets the same extras, including "_mobile", so it sees the same mode that
        // decided the title.
        passwordFragment.setArguments(getIntent().getExtras());

        replaceFragment(savedInstanceState, R.id.container, passwordFragment);
        // Without this listener the fragment's submit has no receiver and onPasswordSubmit is
        // never reached.
        passwordFragment.setListener(this);
    }

    @Override
    public void onPasswordSubmit(final LoginApi.RegisterRequest params) {
        String title = "正在提交";
        // The extra request argument is 1 when the session is not logged in and 0 when it is.
        YcApiService.createService(LoginApi.class).updateUser(new LoginApi.UpdateUserRequest(params, !accountHelper.isLoggedIn() ? 1 : 0), new BaseResponseCallback<Void>(this, title) {
            @Override
            public void onSuccessButNull(Response response, int code, String message) {
                // Only code 200 shows the toast and opens login; any other code ends here with no
                // effect.
                if (code == 200) {
                    ToastUtils.showShort("密码设置成功");
                    LoginActivity.start(context);
                }
            }

            @Override
            public void onFailureHttpError(Response response, int code, String message) {
                super.onFailureHttpError(response, code, message);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        UiUtils.hideKeyboard(asFragmentActivity(), getWindow().getDecorView());
    }

    /**
     * 进入重置密码/修改密码界面
     *
     * @param context should be activity context
     * @param mobile  手机号，为空时标题为重置密码
     */
    public static void start(Activity context, String mobile) {
        // A null context returns silently and nothing is launched.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        intent.putExtra("_mobile", mobile);
        context.startActivity(intent);
    }
}

package me.ele.youcai.restaurant.bu.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import javax.inject.Inject;

import me.ele.router.RouteRequest;
import me.ele.router.RouterAlias;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.yc.views.MaterialDialogWrapper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.login.LoginActivity;
import me.ele.youcai.restaurant.bu.user.logoff.view.LogOffActivity;
import me.ele.youcai.restaurant.http.EmptyResponseCallback;
import me.ele.youcai.restaurant.http.H5Path;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.LoginApi;
import me.ele.youcai.ycupgrade.UpgradeManager;

import retrofit2.Call;
import retrofit2.Response;

@RouterAlias("youcai://main/setting")
public class SettingActivity extends TrackedActivity {

    /**
     * Passed as the url parameter of the web route when the about row is tapped.
     */
    public static final String aboutUrl = "https://shop.example";

    @BindView(R.id.tv_modify_password) public TextView modifyPasswordText;

    @BindView(R.id.tv_version_info) public TextView versionInfoTv;

    /**
     * Read in onCreate to pick the password label and in onPasswordClick for the account mobile,
     * so it must be injected before onCreate reaches those reads, or they throw a
     * NullPointerException.
     */
    @Inject public UserSession userService;

    @Inject public UserSession shopService;

    public static void start(Activity activity) {
        // A null caller is ignored instead of failing in the Intent constructor.
        if (activity == null) {return;}
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound TextViews belong to this layout, so the content view must be set before the
        // lines below touch them.
        setContentView(R.layout.activity_user_center_setting);
        setTitle(getString(R.string.setting_title));
        // Users who already have a password see change_password and others see set_password, and
        // both labels lead to the same screen.
        modifyPasswordText.setText(userService.hasPassword() ? R.string.change_password : R.string.set_password);
        versionInfoTv.setText(getString(R.string.version_info, "3.0.7"));
    }

    @OnClick(R.id.setting_password_ll)
    public void onPasswordClick() {
        // The account mobile from the session is passed along to the password screen.
        ModifyPasswordActivity.start(asFragmentActivity(), userService.getAccountMobile());
    }

    @OnClick(R.id.setting_check_update_ll)
    public void onCheckUpdateClick() {
        // Uses the inherited activity field as the context for the upgrade check that the user
        // starts by hand.
        UpgradeManager.getInstance(activity).checkUpgradeManually();
    }

    @OnClick(R.id.setting_about_youcai_ll)
    public void onAboutYoucaiClick() {
        RouteRequest.of(this, "youcai://main/web").withParam("url", aboutUrl).open();
    }

    @OnClick(R.id.setting_log_out)
    public void onLogOutClick() {
        LogOffActivity.start(this);
    }

    @OnClick(R.id.setting_user_policy)
    public void onUserPolicyClick() {
        // Uses the same web route as the about row, but takes the url from the H5Path user policy
        // entry.
        RouteRequest.of(asFragmentActivity(), "youcai://main/web")
                .withParam("url", H5Path.USER_POLICY.getUrlByNewNomainName(0))
                .open();
    }

    @OnClick(R.id.user_center_logout_tv)
    public void onLogoutClick() {
        // Only the positive button has work attached, so the logout request is sent only after the
        // user confirms.
        new MaterialDialogWrapper(activity)
                .setTitle("确定要退出？")
                .setNegativeText("取消")
                .setPositiveText("确定")
                .setCallback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // On confirmation, log out on the server and return to the login screen
                        YcApiService.createService(LoginApi.class).logout(new EmptyResponseCallback() {
                            @Override
                            public void onHttpSuccess(Call<Void> call, Response<Void> response) {
                                // Each branch runs the base callback's handling before its own
                                // reaction.
                                super.onHttpSuccess(call, response);
                                // Qualified with SettingActivity.this because a bare this inside
                                // the callback would be the anonymous callback object.
                                LoginActivity.start(SettingActivity.this.activity);
                            }

                            @Override
                            public void onHttpFailure(Call<Void> call, Response<Void> response) {
                                super.onHttpFailure(call, response);
                                // Reached when the server answered but not with success, so a
                                // logout failure message is shown and the user stays on this
                                // screen.
                                ToastUtils.showShort(R.string.logout_fail);
                            }

                            @Override
                            public void onNetFailure(Call<Void> call, Throwable t) {
                                super.onNetFailure(call, t);
                                // Reached when no response arrived at all, for example with no
                                // connection, so a network error message is shown instead of the
                                // logout failure text.
                                ToastUtils.showShort(R.string.net_exception);
                            }
                        });
                    }
                }).build().show();
    }
}

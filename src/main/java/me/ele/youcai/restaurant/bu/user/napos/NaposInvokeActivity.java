package me.ele.youcai.restaurant.bu.user.napos;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import me.ele.wp.common.commonutils.StringUtils;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.component.LauncherActivity;

/**
 * 这个 activity 的作用是接收 napos 发过来的 uri 请求，根据相关逻辑判断是否跳转首页，或跳转登录页
 *
 */
public class NaposInvokeActivity extends TrackedActivity {

    public static final String SCHEME_YOUCAI = "youcai";

    public static final String HOST_INVOKE_FROM_NAPOS = "invoke.from.napos";

    public ChooseNaposLoginTypeDialog dialog;

    @Inject
    public UserSession userManager;

    @Inject
    public NaposLogin serviceManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(-1);
        setContentView(new View(this));
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null && StringUtils.equals(SCHEME_YOUCAI, uri.getScheme()) && StringUtils
                .equals(HOST_INVOKE_FROM_NAPOS, uri.getHost())) {
            // napos 唤醒逻辑
            if (userManager.isLoggedIn() && !userManager.isBindNapos()) {
                showDialog();
            } else {
                openLauncher();
            }
        } else {
            openLauncher();
        }
    }

    private void openLauncher() {
        LauncherActivity.start(this, 0);
        activity.finish();
    }

    private void showDialog() {
        dialog = new ChooseNaposLoginTypeDialog(this);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dialog is created only on the bind-prompt path, so it may still be null here.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * No data URI is set, so an intent built here always takes the launcher branch in
     * handleIntent.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NaposInvokeActivity.class);
        activity.startActivity(intent);
    }
}

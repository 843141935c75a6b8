/*
 * Start screen that decides where the app goes next. onCreate either continues straight to proceed
 * or first shows a non-cancelable privacy dialog, whose agree button stores consent and runs the
 * deferred initialization. proceed sends a first-run user to WelcomeActivity once; otherwise it
 * shows the cached splash picture for up to SPLASH_AD_MILLIS before goNext. goNext opens the main
 * route or login through startMainOrLogin and finishes. The handler is shared by the delayed step,
 * the ad click and onDestroy, and each of these clears its pending callbacks.
 */
package me.ele.youcai.restaurant.component;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import javax.inject.Inject;

import me.ele.router.Router;
import me.ele.wp.common.commonutils.SharedPreferencesUtil;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.AppInitializer;
import me.ele.youcai.restaurant.base.AppInitializer2;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.bu.user.login.LoginActivity;
import me.ele.youcai.restaurant.component.welcome.WelcomeActivity;

/**
 * 启动页面: privacy consent on the first start, the welcome pages on the first run, the cached
 * splash ad, then the main screen or the login screen.
 */
public class LauncherActivity extends TrackedActivity {

    /**
     * Intent extra read by proceed; when it is absent the value is 1, so the ad shows unless start
     * passed 0.
     */
    public static final String SHOW_SPLASH_KEY = "_show_splash";
    /**
     * Preference flag written before WelcomeActivity starts, so the welcome pages open only once
     * even if that screen is left early.
     */
    public static final String WELCOME_SHOWN_KEY = "welcome_shown";
    /**
     * Delay in milliseconds before goNext runs by itself: 2000 ms, or two seconds.
     */
    public static final long SPLASH_AD_MILLIS = 2000L;

    @Inject
    public AdCache splashAdProvider;

    @Inject
    public static UserSession userSession;

    public Handler handler = new Handler();

    /**
     * Restarts the app's start screen; showSplash 0 skips the splash ad.
     */
    public static void start(Activity activity, int showSplash) {
        Intent intent = new Intent(activity, LauncherActivity.class);
        intent.putExtra(SHOW_SPLASH_KEY, showSplash);
        activity.startActivity(intent);
    }

    public static void startMainOrLogin(Activity activity) {
        // Falls back to BaseApplication.userSession when the injected static field is null; with
        // no session at all, the user goes to login.
        UserSession session = userSession != null ? userSession : BaseApplication.userSession;
        if (session != null && session.isLoggedIn()) {
            Router.open(activity, "youcai://main/main");
        } else {
            LoginActivity.start(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        if (BaseApplication.isPrivacyAgreed()) {
            proceed();
        } else {
            showPrivacyDialog();
        }
    }

    public void showPrivacyDialog() {
        // Not cancelable, so back or an outside touch cannot dismiss it; the disagree button
        // finishes the activity without storing anything.
        new AlertDialog.Builder(this)
                .setTitle(R.string.privacy_dialog_title)
                .setMessage(R.string.privacy_dialog_message)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agree, (dialog, which) -> {
                    // The pref BaseApplication.attachBaseContext reads on the next start.
                    SharedPreferencesUtil.putBoolean(BaseApplication.AGREE_PRIVACY_PERMISSIONS_KEY, true);
                    BaseApplication.setPrivacyAgreed(true);
                    // This run started without consent, so the steps the start runs once consent is
                    // stored run now: the early project, then AppInitializer2 (config, web container
                    // with its JS bridge, offline packages, patches, HTTP-DNS).
                    AppInitializer.startEarlyProject(getApplication());
                    AppInitializer2.getInstance((BaseApplication) getApplication()).init();
                    proceed();
                })
                .setNegativeButton(R.string.privacy_disagree, (dialog, which) -> finish())
                .show();
    }

    public void proceed() {
        if (!SharedPreferencesUtil.getBooleanOr(WELCOME_SHOWN_KEY, false)) {
            SharedPreferencesUtil.putBoolean(WELCOME_SHOWN_KEY, true);
            WelcomeActivity.start(this);
            finish();
            return;
        }
        // Example: start(activity, 0) yields a null path and goes straight to goNext; a launch
        // without the extra reads 1 and asks splashAdProvider for its cached path.
        String adPicPath = getIntent().getIntExtra(SHOW_SPLASH_KEY, 1) == 0 ? null : splashAdProvider.getCachedPicPath(this);
        if (TextUtils.isEmpty(adPicPath)) {
            goNext();
            return;
        }
        ImageView adView = (ImageView) findViewById(R.id.iv_splash_ad);
        adView.setImageBitmap(BitmapFactory.decodeFile(adPicPath));
        adView.setVisibility(View.VISIBLE);
        adView.setOnClickListener(v -> {
            // Cancels the pending delayed goNext so the screen is not opened a second time.
            handler.removeCallbacksAndMessages(null);
            goNext();
            // The jump route opens after goNext has started the main or login screen.
            if (!TextUtils.isEmpty(splashAdProvider.getJumpUrl())) {
                Router.open(this, splashAdProvider.getJumpUrl());
            }
        });
        handler.postDelayed(this::goNext, SPLASH_AD_MILLIS);
    }

    public void goNext() {
        // Once finish has been called, later calls do nothing, so the next screen starts only
        // once.
        if (isFinishing()) {
            return;
        }
        startMainOrLogin(this);
        finish();
    }

    @Override
    public void onDestroy() {
        // Drops a pending goNext so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

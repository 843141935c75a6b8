/*
 * Screen that holds LoginFragment, opened in verify-code mode. start ends the current session
 * before the screen opens, and onCreate adds the fragment only on a fresh start.
 */
package me.ele.youcai.restaurant.bu.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;

/**
 * 登录页面: hosts LoginFragment in verify-code mode.
 */
public class LoginActivity extends TrackedActivity {

    @Inject
    public UserSession userService;

    /**
     * Logs out first, then opens the login screen on a cleared task, so back cannot return to the
     * screens from before.
     */
    public static void start(Context context) {
        // The static session may be null, for example before login; then logout is skipped and the
        // screen still opens.
        if (BaseApplication.userSession != null) {
            BaseApplication.userSession.logout();
        }
        // A null context opens nothing, though a session that existed has already been logged out
        // by then.
        if (context != null) {
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK lets a non-activity context start the activity. CLEAR_TASK then empties
            // that task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);
        setTitle(R.string.login);
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack two.
        if (savedInstanceState == null) {
            replaceFragment(savedInstanceState, R.id.container, LoginFragment.newInstance(true));
        }
    }
}

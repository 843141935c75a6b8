/*
 * Hosts the main login screen. start logs the current account out and opens this screen as the
 * root of a fresh task. onCreate adds a LoginFragment in verify-code mode, but only on first
 * creation. The options menu shows a register entry that opens RegisterActivity. A NaposLoginEvent
 * schedules DelayedLoginTask 500 ms later, and checkLogin is overridden to do nothing.
 */
package me.ele.youcai.restaurant.bu.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import me.ele.youcai.common.core.service.ServiceLocator;
import me.ele.youcai.common.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.BaseActivity;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.user.napos.NaposLoginEvent;
import me.ele.youcai.restaurant.utils.AccountManager;

import roboguice.inject.ContentView;

@ContentView(R.layout.container)
public class LoginActivity extends BaseActivity {

    public static void start(Activity context) {
        // Logout runs even when context is null, so the account is cleared whether or not the
        // screen opens.
        ServiceLocator.get(AccountManager.class).logout();
        if (context != null) {
            Intent intent = new Intent(context, LoginActivity.class);
            // Clearing the task removes every activity below login, so pressing back cannot return
            // to earlier screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.login);
        // On recreation the fragment manager restores the existing fragment, and adding another
        // would stack a second copy.
        if (savedInstanceState == null) {
            LoginFragment fragment = LoginFragment.newInstance(true);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_text_provider, menu);
        menu.findItem(R.id.text).setTitle(R.string.register);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.text) {
            RegisterActivity.start(this);
            AnalyticsUtils.track(getContext(), 1542);
        }
        return super.onOptionsItemSelected(item);
    }

    // Napos 登录事件到达后延迟处理
    public void onEvent(NaposLoginEvent loginEvent) {
        new Handler().postDelayed(new DelayedLoginTask(this), 500L);
    }

    @Override
    public void checkLogin() {

    }
}

/*
 * Opens the password-login screen, which hosts a LoginFragment created with verify-code mode off.
 * The fragment is added only on first creation, so a restored instance is not duplicated. start
 * does nothing when given a null activity.
 */
package me.ele.youcai.restaurant.bu.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import me.ele.youcai.restaurant.BaseActivity;
import me.ele.youcai.restaurant.R;

import roboguice.inject.ContentView;

@ContentView(R.layout.container)
public class LoginByPasswordActivity extends BaseActivity {

    public static void start(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, LoginByPasswordActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.login_password);
        if (savedInstanceState == null) {
            LoginFragment fragment = LoginFragment.newInstance(false);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}

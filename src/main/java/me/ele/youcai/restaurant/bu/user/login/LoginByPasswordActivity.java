/*
 * Shows the password login screen by placing a LoginFragment, built with newInstance(false), into
 * the shared container layout. start opens the screen when it is given a non-null activity.
 */
package me.ele.youcai.restaurant.bu.user.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseActivity;

import roboguice.inject.ContentView;

@ContentView(R.layout.container)
public class LoginByPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.login_password);
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the old one and adding again would stack a second copy.
        if (savedInstanceState == null) {
            LoginFragment fragment = LoginFragment.newInstance(false);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    public static void start(Activity activity) {
        if (null != activity) {
            activity.startActivity(new Intent(activity, LoginByPasswordActivity.class));
        }
    }
}

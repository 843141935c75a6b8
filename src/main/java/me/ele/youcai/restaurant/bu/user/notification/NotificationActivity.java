/*
 * Hosts the notification list screen: it sets a container layout and title, places a
 * NotificationFragment in the container, and reports the notice page as its referer.
 */
package me.ele.youcai.restaurant.bu.user.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import me.ele.router.RouterAlias;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.utils.SpmConfig;

@RouterAlias(value = "youcai://main/notificationlist")
public class NotificationActivity extends TrackedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);
        setTitle(R.string.notification_center);
        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // existing one, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, NotificationFragment.newInstance())
                    .commit();
        }
    }

    public static void start(Activity activity) {
        // A null activity makes the call do nothing.
        if (activity == null) return;
        activity.startActivity(new Intent(activity, NotificationActivity.class));
    }

    @Override
    public String getReferer() {
        return SpmConfig.PAGE_NOTICE;
    }
}

/*
 * Once registered, an ActivityLogger on the Application logs each activity's create, start,
 * resume, pause, stop and destroy under TAG_ALIFE. On create it also hooks a FragmentLogger into
 * every support FragmentActivity, so fragments' resume and pause are logged under TAG_FLIFE. Each
 * entry is the class's simple name plus the event name.
 */
package me.ele.dogger.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import me.ele.dogger.DogeLogUtil;

import static me.ele.dogger.constant.DogeConstants.TAG_ALIFE;
import static me.ele.dogger.constant.DogeConstants.TAG_FLIFE;

/**
 * The user-operation log: which screens (activities, and the fragments of support activities) the
 * user goes through.
 */
public class LifecycleLogger {

    /**
     * Read and set only inside the synchronized register, so the callbacks are added to the
     * Application at most once per process.
     */
    private static boolean registered;

    public static synchronized void register(Context context) {
        // If the application context is not an Application, nothing is registered and the flag
        // stays false, so a later call can try again.
        if (registered || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        registered = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLogger());
    }

    private static void logActivity(Activity activity, String event) {
        // Only simple names are logged, so same-named classes in different packages produce
        // identical lines.
        DogeLogUtil.log(TAG_ALIFE, activity.getClass().getSimpleName(), event);
    }

    private static class ActivityLogger implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            logActivity(activity, "onCreate");
            // Each support activity gets its own FragmentLogger, and true makes it hear nested
            // child fragments as well. Plain activities get no fragment logging.
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager()
                        .registerFragmentLifecycleCallbacks(new FragmentLogger(), true);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            logActivity(activity, "onStart");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            logActivity(activity, "onResume");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            logActivity(activity, "onPause");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            logActivity(activity, "onStop");
        }

        /**
         * Saving state is not logged.
         */
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            logActivity(activity, "onDestroy");
        }
    }

    private static class FragmentLogger extends FragmentManager.FragmentLifecycleCallbacks {

        @Override
        public void onFragmentResumed(FragmentManager fm, Fragment f) {
            DogeLogUtil.log(TAG_FLIFE, f.getClass().getSimpleName(), "onResume");
        }

        @Override
        public void onFragmentPaused(FragmentManager fm, Fragment f) {
            DogeLogUtil.log(TAG_FLIFE, f.getClass().getSimpleName(), "onPause");
        }
    }
}

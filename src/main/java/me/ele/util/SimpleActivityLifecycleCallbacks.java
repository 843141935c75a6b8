/*
 * Implements every activity lifecycle callback as a no-op except start and stop. Those two keep a
 * running count of started activities, which subclasses read through getStartedActivityCount.
 */
package me.ele.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * ActivityLifecycleCallbacks with empty bodies, for subclasses that need only some of them.
 */
public class SimpleActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities started and not yet stopped; it moves in onActivityStarted/onActivityStopped, so
     * subclasses read the new value after calling super (ConfigManager, Gandalf, Taco, Grand read it).
     * An activity that started before these callbacks were registered leaves it at zero when it stops.
     */
    private int startedActivityCount;

    public int getStartedActivityCount() {
        return startedActivityCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // A subclass overriding this must call super, or the count stops rising.
        startedActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Example: one activity starts before registration and one after. The two stops take the
        // count 1 → 0 → 0 rather than to -1.
        if (startedActivityCount > 0) {
            startedActivityCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

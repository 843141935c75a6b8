/*
 * Turns activity start and stop callbacks into upload triggers: when the first activity starts, a
 * sync task is posted to the event queue, and when the last one stops, sync runs directly.
 */
package me.ele.gandalf;

import android.app.Activity;

import me.ele.util.SimpleActivityLifecycleCallbacks;

/**
 * 活动状态跟踪器
 */
class GandalfLifeCycleCallbacks extends SimpleActivityLifecycleCallbacks {

    @Override
    public void onActivityStarted(Activity activity) {
        // Read before the superclass sees this start, so zero means no activity was started yet.
        if (getStartedActivityCount() == 0) {
            Gandalf.getEventQueue().post(new AppStartTask());
        }
        super.onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        // Read after the superclass sees this stop, so zero means none is left started.
        if (getStartedActivityCount() == 0) {
            Gandalf.sync();
        }
    }

    private static class AppStartTask implements Runnable {
        @Override
        public void run() {
            Gandalf.sync();
        }
    }

}

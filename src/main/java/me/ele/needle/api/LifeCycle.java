/*
 * Listener for host page pause, resume and destroy, registered through
 * Needle.registerLifeCycleListener.
 */
package me.ele.needle.api;

public interface LifeCycle {
    void onPause();

    void onResume();

    void onDestroy();
}

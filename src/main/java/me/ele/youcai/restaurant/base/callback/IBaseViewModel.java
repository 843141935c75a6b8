/*
 * Lets the lifecycle library call a view model at each state change of the page that observes it,
 * while onEnter and onLeave are left for the page to call itself.
 */
package me.ele.youcai.restaurant.base.callback;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

/**
 * A view model that follows its page's lifecycle (the page adds it as an observer), plus the
 * page's enter/leave moments.
 */
public interface IBaseViewModel extends LifecycleObserver {

    /**
     * ON_ANY fires for every event in addition to the specific callback, and receives the owner
     * and the event that fired.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onAny(LifecycleOwner owner, Lifecycle.Event event);

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart();

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop();

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume();

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause();

    /**
     * These two carry no lifecycle annotation, so the lifecycle never calls them; only the page
     * does.
     */
    void onEnter();

    void onLeave();
}

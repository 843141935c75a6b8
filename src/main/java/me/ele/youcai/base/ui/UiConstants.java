/*
 * Application subclass that publishes itself through a set of static fields before
 * BaseApplication's setup runs.
 */
package me.ele.youcai.base.ui;

import android.app.Application;

/**
 * The app's Application base: BaseApplication of this package, plus the names under which callers
 * read the running Application as their injection scope (all the same object as {@link #instance}).
 */
public class UiConstants extends BaseApplication {
    /**
     * These fields stay null until onCreate runs; afterwards all six point at this Application and
     * are never reset.
     */
    public static Application application;
    public static Application COMPONENTS;
    public static Application COMPONENT;
    public static Application INJECT_SCOPE;
    public static Application INJECTION_KEY;
    public static Application INSTANCE;

    @Override
    public void onCreate() {
        // Set before super.onCreate(), which runs initSdks() and the injection that reads them.
        instance = application = COMPONENTS = COMPONENT = INJECT_SCOPE = INJECTION_KEY = INSTANCE = this;
        super.onCreate();
    }
}

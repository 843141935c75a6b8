/*
 * Application entry point that stores itself in a static field, installs LeakCanary, and
 * initializes the shared utility libraries only in the main process.
 */
package me.ele.youcai.base.ui;

import android.app.Application;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import me.ele.omniknight.ComponentInjector;
import me.ele.wp.common.commonutils.AppUtils;
import me.ele.wp.common.commonutils.Prefs;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.image.ImageLoaderUtil;

public class BaseApplication extends Application {
    public static Application instance;
    private static RefWatcher refWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code running during the SDK setup below can already reach it.
        instance = this;
        refWatcher = LeakCanary.install(this);
        // The app's other processes also run onCreate; only the process named after the package
        // does SDK setup.
        if (getPackageName().equals(AppUtils.getCurrentProcessName(this))) {
            initSdks();
        }
    }

    protected void initSdks() {
        Prefs.init(this);
        ComponentInjector.inject(this);
        ImageLoaderUtil.init(this);
        ToastUtils.init(this);
        AppUtils.init(this);
    }

    /**
     * Does nothing until onCreate has installed LeakCanary.
     */
    public static void watchLeak(Object target) {
        if (refWatcher != null) {
            refWatcher.watch(target);
        }
    }
}

/*
 * Helpers for the patch package: they resolve the application context, read the app's own version
 * name and code, and wrap a listener in a dynamic proxy that moves its calls onto the main thread.
 * Both version helpers go through packageInfo, which turns a missing package into default values
 * instead of an exception.
 */
package me.ele.patch;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

class Util {

    /**
     * Returns null only for null input; otherwise it returns the application context, or the given
     * context itself when getApplicationContext returns null.
     */
    static Context findApplicationContext(Context context) {
        if (context == null) {
            return null;
        }
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Empty string when the package info can't be read.
        return info != null ? info.versionName : "";
    }

    static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 when the package info can't be read, so callers can't tell this case apart from a real
        // version code of 0.
        return info != null ? info.versionCode : 0;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks for no extra data, because only the version fields are read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * A listener whose calls from other threads are posted to the main thread (void methods only;
     * called on the main thread it runs at once).
     */
    @SuppressWarnings("unchecked")
    static <T> T wrapToMain(Class<T> type, final T target) {
        // One main-looper Handler per wrapped listener; all calls posted through one proxy run in
        // the order they were posted.
        final Handler handler = new Handler(Looper.getMainLooper());
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
                // On the main thread the call goes straight through, and the
                // InvocationTargetException is unwrapped so the caller sees the listener's own
                // exception and its real return value.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    try {
                        return method.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // On any other thread the call is queued and the proxy returns null at once, so
                // the caller never waits and never sees a result or an exception.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            method.invoke(target, args);
                        } catch (InvocationTargetException e) {
                            // Runtime exceptions from the listener are rethrown inside the posted
                            // Runnable on the main thread; checked exceptions and access errors
                            // are dropped.
                            if (e.getTargetException() instanceof RuntimeException) {
                                throw (RuntimeException) e.getTargetException();
                            }
                        } catch (IllegalAccessException ignore) {
                        }
                    }
                });
                return null;
            }
        });
    }
}

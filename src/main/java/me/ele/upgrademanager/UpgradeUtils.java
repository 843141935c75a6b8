/*
 * Helpers for the upgrade flow: resolving a usable Context, wrapping a callback interface so its
 * calls run on the main thread, and starting an APK install. On Android O and later install checks
 * whether the app may request package installs, and if not it goes through InstallPackageActivity.
 * installDirectly reports the INSTALL status and starts the system view intent for the APK.
 */
package me.ele.upgrademanager;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import me.ele.foundation.Application;
import me.ele.upgrademanager.report.Status;
import me.ele.upgrademanager.report.UpgradeReporter;

class UpgradeUtils {
    public static Context nonNullContext(Context context) {
        // Falls back to the global application context when given null; otherwise it uses the
        // given context's application context.
        return context == null ? Application.getApplicationContext() : context.getApplicationContext();
    }

    public static <T> T createMainThreadProxy(Class<T> listenerClass, final T target) {
        return (T) Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass}, new InvocationHandler() {
            // A single Handler on the main looper serves every call made through this proxy.
            Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    // Already on the main thread, so the target runs synchronously and its real
                    // result is returned.
                    return method.invoke(target, args);
                }

                // Off the main thread the call is posted and null is returned at once, so proxied
                // methods must return void; a primitive return type would fail to unbox null.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            method.invoke(target, args);
                        } catch (InvocationTargetException e) {
                            // Runtime exceptions from the target are rethrown on the main thread;
                            // checked exceptions and reflection errors are dropped.
                            if (e.getTargetException() instanceof RuntimeException) {
                                throw (RuntimeException) e.getTargetException();
                            }
                            // or else, we just ignore it
                        } catch (Exception e) {
                            // we just ignore it
                        }
                    }
                });
                return null;
            }
        });
    }

    public static void install(Context context, DownloadedApk apk) {
        Context nonNullContext = UpgradeUtils.nonNullContext(context);
        if (nonNullContext == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and later require this permission to start the installer directly.
            if (nonNullContext.getPackageManager().canRequestPackageInstalls()) {
                installDirectly(nonNullContext, apk);
            } else {
                // Hands the caller's own context, not the resolved one, to InstallPackageActivity.
                InstallPackageActivity.start(context, apk);
            }
        } else {
            installDirectly(nonNullContext, apk);
        }
    }

    public static void installDirectly(Context context, DownloadedApk apk) {
        UpgradeReporter.send(Status.INSTALL, apk.getVersion(), apk.getAppBuildNo());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk.getInstallUri(context, intent), "application/vnd.android.package-archive");
        // NEW_TASK is needed because the context may be the application context rather than an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }
}

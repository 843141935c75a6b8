/*
 * Holds the context passed to setContext; until one is set, getContext falls back to the
 * foundation Application context.
 */
package me.ele.sdk.taco.context;

import android.content.Context;

import me.ele.foundation.Application;

public class ContextHolder {
    private static Context appContext;

    public static void setContext(Context context) {
        appContext = context;
    }

    public static Context getContext() {
        return appContext != null ? appContext : Application.getApplicationContext();
    }
}

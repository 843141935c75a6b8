// Stand-in for the Alibaba UT analytics SDK (com.alibaba.analytics.core): holds the application context the SDK works with.
package com.alibaba.analytics.core;

import android.app.Application;
import android.content.Context;

public class Variables {

    private static final Variables INSTANCE = new Variables();

    private volatile Context context;

    public static Variables getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        if (application != null) {
            context = application.getApplicationContext() != null ? application.getApplicationContext() : application;
        }
    }

    public Context getContext() {
        return context;
    }
}

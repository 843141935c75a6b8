/*
 * Hands the application context of whatever context is given to the module's Application holder.
 */
package me.ele.foundation;

import android.content.Context;

/**
 * Entry point of the foundation module: hands it the application context.
 */
public class Foundation {

    private Foundation() {
    }

    public static void init(Context context) {
        Application.setApplicationContext(context.getApplicationContext());
    }
}

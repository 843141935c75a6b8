/*
 * Stores the application context of whatever context a controller is built with and hands it out
 * through getContext.
 */
package me.ele.pay.ui.controller;

import android.content.Context;

public class BaseController {

    private Context context;

    protected BaseController(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}

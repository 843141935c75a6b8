/*
 * Gives the host Activity and the app name for a page.
 */
package me.ele.nebula.adapter;

import android.app.Activity;

public interface NebulaHost {

    Activity hostActivity();

    String getAppName();
}

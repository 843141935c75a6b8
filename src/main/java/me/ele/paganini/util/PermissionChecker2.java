/*
 * Provides one static native check of a permission name against a Context, returning a boolean
 * result.
 */
package me.ele.paganini.util;

import android.content.Context;

public class PermissionChecker2 {
    public static native boolean a(Context context, String permission);

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

}

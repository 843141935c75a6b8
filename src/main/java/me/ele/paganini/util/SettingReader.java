/*
 * Provides one static native lookup that takes a Context and a key and returns a String.
 */
package me.ele.paganini.util;

import android.content.Context;

public class SettingReader {
    public static native String a(Context context, String key);

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

}

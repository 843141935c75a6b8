/*
 * Static entry points into native code: every method is native and this class loads no library
 * itself, so one must already be loaded before any call.
 */
package me.ele.paganini;

import android.content.Context;

public class NativeBridge {

    public static native int oOoo0Ooo0o(Context context, String band, String build, String enc, String lang, String salt);

    public static native int oOoo0Ooo00(String s);

    public static native boolean oOoOoO0o0o(int i);

    public static native int oO00ooOoo(String s,int i,int j);

    public static native int oO00OoooO0(String s,String t,String u);

    public static native String oO00OoooOO(String s,String t);

}

/*
 * Java front for the native library, which the static block loads when the class initializes.
 * Every public method, including getInstance, is native. The only Java logic is the private
 * constructor, which keeps the context in a static field and obtains a CollectorService.
 */
package me.ele.paganini;

import android.content.Context;

import java.util.LinkedHashMap;

import me.ele.paganini.manager.CollectorService;

public class Paganini {

    private static String userID = "eleme";

    private CollectorService paganiniManager = null;

    private boolean isInitialize = false;

    private static volatile Paganini mPaganini;

    private static volatile Context mContext;

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

    /**
     * Nothing in Java calls this private constructor, so instances come only through the native
     * getInstance.
     */
    private Paganini(Context context) {
        mContext = context;
        paganiniManager = CollectorService.a();
    }

    public static native Paganini getInstance(Context context);

    public native void setUserID(String userID);

    public native int initialize(String appName, String channelName);

    public native int start(final LinkedHashMap umidAndTid);

    public static native String getUserID();

    // 获取umid 的结果
    public native String getUmidToken();

    public native Context getmContext();

}

/*
 * Keeps a PreferenceStore and a Context behind a private constructor. Obtaining an instance and
 * every query go through native methods in the library loaded by the static block. The instance
 * factory is static synchronized, so concurrent callers are serialized on the class.
 */
package me.ele.deadpool.identity;

import android.content.Context;

import cn.securitystack.stee.STEE;

import java.util.LinkedHashMap;

import me.ele.deadpool.identity.storage.PreferenceStore;

public class DeviceInfoHub {

    static {
        System.loadLibrary("deadpool_alijtca_plus");
    }

    private PreferenceStore store = null;
    private Context context = null;
    private static DeviceInfoHub instance;

    private DeviceInfoHub(Context context) {
        this.context = context;
        store = new PreferenceStore();
    }

    @STEE
    public static synchronized native DeviceInfoHub o__0000(Context context);

    @STEE
    public native boolean o__0000(String key, LinkedHashMap params);

    @STEE
    public native String o_0_o___();

    @STEE
    public native String o__0000();

    @STEE
    public native String o_o_00__();

}

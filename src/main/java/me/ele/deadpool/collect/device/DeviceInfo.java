/*
 * Device information provider whose work is all native, including toString. The fields for model,
 * token, device id, enabled flag, status, retry count, width and height sit here for those native
 * methods to fill and read.
 */
package me.ele.deadpool.collect.device;

import android.content.Context;

import cn.securitystack.stee.STEE;

import java.util.Map;

import me.ele.deadpool.StringDecoder;
import me.ele.deadpool.collect.Provider2;

public class DeviceInfo implements Provider2 {

    /**
     * Decoded once for each instance at construction and never reassigned.
     */
    private final String tag = StringDecoder.decode("TxUg");

    private String model;
    private String token;
    private String deviceId;
    private boolean enabled;
    private int status;
    private int retryCount;
    private int width;
    private int height;

    static {
        System.loadLibrary("deadpool_alijtca_plus");
    }

    private @STEE native void o_0_o___(Context context);

    private @STEE native String o__0000(Context context);

    public @STEE native String o__0000();

    @Override
    public @STEE native Map<String, Object> o__0000(Map<String, Object> result, Context context);

    @Override
    public @STEE native String toString();
}

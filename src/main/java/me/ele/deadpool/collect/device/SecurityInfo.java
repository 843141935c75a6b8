/*
 * Adds five entries to the shared result map: the values from NativeHelper.getHK and getApHash,
 * the static native boolean check, the native string set, and one constant decoded string.
 */
package me.ele.deadpool.collect.device;

import android.content.Context;

import cn.securitystack.stee.STEE;

import java.util.Map;
import java.util.Set;

import me.ele.deadpool.NativeHelper;
import me.ele.deadpool.StringDecoder;
import me.ele.deadpool.collect.Provider2;

public class SecurityInfo implements Provider2 {
    static {
        System.loadLibrary("deadpool_alijtca_plus");
    }

    public static @STEE native boolean o__0000();
    private @STEE native boolean o__0000(String pathname);
    private @STEE native String o_o_00__();
    public @STEE native Set<String> o_0_o___();
    /**
     * Puts into the map it receives and returns that same map, so a null map fails at the first
     * put.
     */
    @Override public Map<String, Object> o__0000(Map<String, Object> result, Context context) {
        result.put(StringDecoder.decode(""), NativeHelper.getHK());
        // Calls the static no-argument overload, not the private one that takes a pathname.
        result.put(StringDecoder.decode(""), o__0000());
        result.put(StringDecoder.decode(""), o_0_o___());
        result.put(StringDecoder.decode(""), NativeHelper.getApHash());
        result.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return result;
    }
}

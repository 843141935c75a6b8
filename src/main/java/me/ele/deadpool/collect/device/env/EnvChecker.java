/*
 * Environment probe whose checks run in native code. Java only holds a static table of ProbeSpec
 * pairs, built from decoded strings when the class loads.
 */
package me.ele.deadpool.collect.device.env;

import android.content.Context;

import cn.securitystack.stee.STEE;

import java.util.Map;

import me.ele.deadpool.StringDecoder;
import me.ele.deadpool.collect.device.detect.env.EnvProbe;

public class EnvChecker implements EnvProbe {

    private @STEE native char o_o_00__(Context context);
    public @STEE native boolean o_0_o___(Context context);

    /**
     * Static and mutable, and kept separately from the table. After the static block runs,
     * probes.length is 7.
     */
    private static int probeCount = 5;

    private static ProbeSpec[] probes;

    static {
        // The library is loaded before the table is built, so the native methods are bound before
        // any ProbeSpec exists.
        System.loadLibrary("deadpool_alijtca_plus");
        // Each ProbeSpec takes two decoded strings, and the order of entries is fixed here.
        probes = new ProbeSpec[]{
                new ProbeSpec(StringDecoder.decode(""), StringDecoder.decode("")),
                new ProbeSpec(StringDecoder.decode(""), StringDecoder.decode("")),
                new ProbeSpec(StringDecoder.decode(""), StringDecoder.decode("")),
                new ProbeSpec(StringDecoder.decode(""), StringDecoder.decode("")),
                new ProbeSpec(StringDecoder.decode(""), StringDecoder.decode("")),
                new ProbeSpec(StringDecoder.decode(""), StringDecoder.decode("")),
                new ProbeSpec(StringDecoder.decode(""), StringDecoder.decode(""))
        };
    }

    @Override
    public @STEE native Map<String, Object> o__0000(Context context);
}

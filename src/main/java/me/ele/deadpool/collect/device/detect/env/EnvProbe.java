/*
 * A contract for one environment check that returns its findings as a map.
 */
package me.ele.deadpool.collect.device.detect.env;

import android.content.Context;

import java.util.Map;

/**
 * A runtime environment check; returns its findings.
 */
public interface EnvProbe {
    Map<String, Object> o__0000(Context context);
}

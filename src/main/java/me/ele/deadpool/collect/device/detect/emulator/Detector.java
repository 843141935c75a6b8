/*
 * A contract for one emulator check that returns its findings as a map.
 */
package me.ele.deadpool.collect.device.detect.emulator;

import android.content.Context;

import java.util.Map;

/**
 * An emulator check; returns its findings.
 */
public interface Detector {
    Map<String, Object> o__0000(Context context);
}

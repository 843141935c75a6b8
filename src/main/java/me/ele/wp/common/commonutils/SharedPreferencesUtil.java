package me.ele.wp.common.commonutils;

/**
 * The name most callers use for {@link Prefs}: the same preferences file and the same static
 * getters and setters.
 */
public class SharedPreferencesUtil extends Prefs {
}

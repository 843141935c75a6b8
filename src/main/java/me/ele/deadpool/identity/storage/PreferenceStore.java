package me.ele.deadpool.identity.storage;

/**
 * Store of the device identity values; the native side reads and writes it.
 */
public class PreferenceStore {
}

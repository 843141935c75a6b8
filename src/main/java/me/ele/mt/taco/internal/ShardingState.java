/*
 * Keeps one process-wide sharding key and value in static fields and passes each change to the
 * registered listeners.
 */
package me.ele.mt.taco.internal;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ShardingState {
    private static String currentKey;
    private static String currentValue;
    /**
     * Listeners are only ever added, and the list allows duplicates, so a listener added twice is
     * called twice per change.
     */
    private static List<ShardingListener> listeners = new ArrayList<>();

    public static void addListener(ShardingListener listener) {
        if(listener == null) {
            throw new NullPointerException();
        }
        listeners.add(listener);
    }

    /**
     * Null or empty input throws before any state changes. Listeners are told only when the pair
     * differs from the stored one, synchronously and in order of registration: a first call
     * ("a","u1") returns true, an identical repeat returns false and notifies no one, and then
     * ("a","u2") returns true.
     */
    public static boolean setSharding(String key, String value) {
        if(TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException();
        }
        boolean isChanged;
        if(key.equals(currentKey) && value.equals(currentValue)) {
            isChanged = false;
        } else {
            isChanged = true;
        }
        currentKey = key;
        currentValue = value;
        if(isChanged) {
            notifyListeners(key, value);
        }
        return isChanged;
    }

    private static void notifyListeners(String key, String value) {
        for(ShardingListener listener : listeners) {
            listener.onShardingChanged(key, value);
        }
    }

    public interface ShardingListener {

        void onShardingChanged(@NonNull String appKey, @NonNull String unit);
    }
}

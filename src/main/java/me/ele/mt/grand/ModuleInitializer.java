/*
 * One-method callback that takes a GrandConfig marked as never null.
 */
package me.ele.mt.grand;

import android.support.annotation.NonNull;

/**
 * The init step of a {@link ConfiguredModule}.
 */
public interface ModuleInitializer {

    void initialize(@NonNull GrandConfig config);
}

/*
 * Has two read-only getters. ModuleInitializer.initialize takes one GrandConfig as its only
 * argument, so everything a module gets at init arrives through them.
 */
package me.ele.mt.grand;

import android.content.Context;

/**
 * What {@link GrandManager} hands to a module's init: the application context and the shared client.
 */
public interface GrandConfig {

    Context getContext();

    GrandClient getClient();
}

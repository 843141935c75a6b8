/*
 * Turns each connectivity broadcast into a single connected flag for PrewarmManager, whichever
 * network changed.
 */
package me.ele.wp.casino.prewarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import me.ele.wp.casino.PrewarmManager;

/**
 * Registered by CasinoLoader for connectivity changes: tells PrewarmManager whether the device is
 * connected now, so prewarm runs again on reconnect.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network counts as disconnected, as does an active network
        // that is not connected yet.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        PrewarmManager.getInstance().onNetworkChanged(info != null && info.isConnected());
    }
}

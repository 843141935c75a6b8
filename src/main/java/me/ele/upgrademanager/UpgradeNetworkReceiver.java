/*
 * Connectivity receiver that triggers an upgrade check when the network goes from disconnected to
 * connected. The static networkState is shared by all instances. The constructor seeds it from the
 * active network, so registering while already online does not count as a reconnection.
 */
package me.ele.upgrademanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import me.ele.foundation.Application;

public class UpgradeNetworkReceiver extends BroadcastReceiver {

    private static volatile NetworkState networkState = NetworkState.NOT_CONNECTED;

    public UpgradeNetworkReceiver() {
        try {
            ConnectivityManager connectManager = (ConnectivityManager) Application.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                networkState = NetworkState.CONNECT;
            } else {
                networkState = NetworkState.NOT_CONNECTED;
            }
        } catch (Exception e) {
            // If the network cannot be read, the shared state keeps its previous value, which is
            // NOT_CONNECTED on first use.
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        try {
            networkInfo = manager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the stored state is left unchanged and no check runs.
            return;
        }
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            // Only the NOT_CONNECTED to connected transition checks; a repeated connected
            // broadcast just keeps CONNECT.
            if (networkState == NetworkState.NOT_CONNECTED) {
                UpgradeManager.getInstance().checkAndNotify();
            }
            networkState = NetworkState.CONNECT;
        } else {
            networkState = NetworkState.NOT_CONNECTED;
        }
    }

    private enum NetworkState {
        CONNECT,
        NOT_CONNECTED;
    }
}

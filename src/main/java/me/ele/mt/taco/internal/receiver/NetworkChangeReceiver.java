/*
 * Turns connectivity-change broadcasts into callbacks to a static list of listeners, passing
 * whether the network is connected at that moment. The receiver is registered at runtime only on
 * Android N and later, and it ignores broadcasts until Taco is initialized.
 */
package me.ele.mt.taco.internal.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import me.ele.mt.taco.Taco;
import me.ele.mt.taco.b.TacoLogger;
import me.ele.sdk.taco.context.NetworkUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public static final String ACTION_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    private static final String TAG = "NetworkChangeReceiver";
    /**
     * Shared by all receiver instances and guarded by synchronizing on the list.
     */
    private static final List<NetworkListener> listeners = new ArrayList<>(4);

    public interface NetworkListener {
        void onNetworkChanged(boolean connected);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Taco.isInitialized()) {
            return;
        }
        boolean connected = NetworkUtils.isNetworkConnected(context);
        TacoLogger.debug("net status changed connected :" + connected);
        notifyListeners(connected);
    }

    /**
     * Copies the list under the lock and calls the listeners outside it, so a listener may add or
     * remove listeners during its callback without blocking or breaking the loop.
     */
    private static void notifyListeners(boolean connected) {
        List<NetworkListener> notify;
        synchronized (listeners) {
            notify = new ArrayList<>(listeners);
        }
        for (NetworkListener listener : notify) {
            listener.onNetworkChanged(connected);
        }
    }

    public static void addListener(NetworkListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public static void removeListener(NetworkListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Below Android N this method registers nothing, so no receiver is created by this call.
     */
    public static void register(Application application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            application.registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ACTION_CONNECTIVITY_CHANGE));
        }
    }

}

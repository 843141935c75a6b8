/*
 * Broadcast receiver that works out, on each broadcast it receives, whether any network is
 * connected, then calls notifyConnected or notifyDisconnected. Only the connected path does more
 * than log: it calls WebViewInitHelper.startSpeedboat. That call can therefore run on every
 * qualifying broadcast for as long as the device stays online.
 */
package me.ele.youcai.restaurant.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.webview.WebViewInitHelper;

public class NetWorkStateReceiver extends BroadcastReceiver {

    public static final String TAG = "NetWorkStateReceiver";

    public NetWorkStateReceiver() {
        super();
        InstantFixClassMap.get(480, 3056);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        IncrementalChange change = InstantFixClassMap.get(480, 3057);
        if (change != null) {
            change._access$dispatch(3057, new Object[]{this, context, intent});
            return;
        }
        Log.d(TAG, "--->onReceive");
        // API 21 and up checks every network the system reports; older versions look only at the
        // Wi-Fi and mobile network types.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // If there is no ConnectivityManager, or the network list below is null, the method
            // returns without calling either notify method.
            if (connMgr == null)
                return;
            Network[] networks = connMgr.getAllNetworks();

            if (networks == null) {
                return;
            }

            // Example: the networks [mobile not connected, Wi-Fi connected] set isConnected on the
            // second entry and stop there. An empty array leaves it false and leads to
            // notifyDisconnected.
            boolean isConnected = false;
            for (Network network : networks) {
                NetworkInfo networkInfo = connMgr.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.isConnected()) {
                    isConnected = true;
                    break;
                }
            }

            if (isConnected) {
                notifyConnected();
            } else {
                notifyDisconnected();
            }
        } else {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr == null)
                return;
            NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Either type being connected is enough; a null NetworkInfo for a type counts as not
            // connected.
            if ((wifiInfo != null && wifiInfo.isConnected()) || (mobileInfo != null && mobileInfo.isConnected())) {
                notifyConnected();
            } else {
                notifyDisconnected();
            }
        }
    }

    /**
     * 通知连接成功
     */
    public void notifyConnected() {
        IncrementalChange change = InstantFixClassMap.get(480, 3058);
        if (change != null) {
            change._access$dispatch(3058, new Object[]{this});
            return;
        }
        Log.d(TAG, "onConnected");
        WebViewInitHelper.startSpeedboat();
    }

    /**
     * 通知断开连接
     */
    public void notifyDisconnected() {
        IncrementalChange change = InstantFixClassMap.get(480, 3059);
        if (change != null) {
            change._access$dispatch(3059, new Object[]{this});
            return;
        }
        // Only logs; nothing is undone when the connection is lost.
        Log.d(TAG, "onNotConnected");
    }
}

/*
 * Turns two system broadcasts into log lines through DogeLogUtil.log. A battery change becomes a
 * percentage plus a charging state under TAG_BAT, a connectivity change becomes the active
 * network's type name under TAG_NET, and any other action is ignored.
 */
package me.ele.dogger.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;

import me.ele.dogger.DogeLogUtil;

import static me.ele.dogger.constant.DogeConstants.TAG_BAT;
import static me.ele.dogger.constant.DogeConstants.TAG_NET;

/**
 * Registered by Doge for battery changes and network switches: logs the battery level and whether it
 * charges, and the network now in use.
 */
public class DogeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent would fail at getAction, so both nulls end the call before anything is
        // logged.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            // Scale defaults to 100, so a missing scale leaves level as the percentage. For
            // example, level 45 with scale 50 logs "90%", and a missing level logs "-1%".
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            // A full battery is logged as charging.
            boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            DogeLogUtil.log(TAG_BAT, (scale > 0 ? level * 100 / scale : level) + "%", charging ? "charging" : "discharging");
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            DogeLogUtil.log(TAG_NET, info != null && info.isConnected() ? info.getTypeName() : "none");
        }
    }
}

/*
 * Sends tracking events. reportTracking stamps a caller-supplied map with the time, user id,
 * delivery coordinates, local IP, the url as phase and the success flag. It then passes the map to
 * Deadpool and, when the usePaganini setting is on, to Paganini as well. The user id and
 * coordinates come from the UserSession in the global ProviderScope, and the context comes from
 * UiConstants.instance, so both must be ready before a report. Each method first offers its call
 * to an IncrementalChange from InstantFixClassMap.
 */
package me.ele.youcai.restaurant.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.LinkedHashMap;

import me.ele.deadpool.Deadpool;
import me.ele.omniknight.ProviderScope;
import me.ele.paganini.Paganini;
import me.ele.youcai.restaurant.base.AppSettings;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.bu.user.UserSession;

/**
 * 上报埋点
 */
public class TrackingUtils {
    public TrackingUtils() {
        InstantFixClassMap.get(351, 2334);
    }

    /**
     * Returns the session's delivery longitude, then latitude, joined by a comma with no spaces.
     */
    public static String getGpsLocation(@NonNull Context context) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(351, 2335);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(2335, context);
        } else {
            UserSession userSession = ProviderScope.getGlobalScope().getInstance(UserSession.class);
            return userSession.getDeliveryLongitude() + "," + userSession.getDeliveryLatitude();
        }
    }

    /**
     * Returns the host address of the first non-loopback address, in the order the interfaces and
     * their addresses enumerate, and it may be IPv4 or IPv6. If there is no such address, or a
     * SocketException occurs, it returns an empty string.
     */
    public static String getLocalIpAddress() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(351, 2336);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(2336, new Object[0]);
        }
        try {
            Enumeration en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                Enumeration enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ignored) {
        }
        return "";
    }


    /**
     * Writes into the caller's map, overwriting any existing time, ycuser_id, gps, ip, phase and
     * act_status keys, then sends it. act_status is set from isSuccess.
     */
    public static void reportTracking(@NonNull LinkedHashMap tracking, @NonNull String url, boolean isSuccess) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(351, 2337);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(2337, tracking, url, new Boolean(isSuccess));
        } else {
            UserSession userSession = ProviderScope.getGlobalScope().getInstance(UserSession.class);
            // Wall-clock time in epoch milliseconds, boxed to a Long.
            tracking.put("time", System.currentTimeMillis());
            // A logged-out session still gets the key, with an empty string as its value, so the
            // map always carries ycuser_id.
            if (userSession.isLoggedIn()) {
                tracking.put("ycuser_id", userSession.getLoginInfo().getUserId());
            } else {
                tracking.put("ycuser_id", "");
            }
            tracking.put("gps", getGpsLocation(UiConstants.instance));
            tracking.put("ip", getLocalIpAddress());
            tracking.put("phase", url);
            // Because the map is a LinkedHashMap, a key that was already present keeps its
            // original position when overwritten. New keys are appended in the order written here.
            tracking.put("act_status", isSuccess);
            // The same map instance goes to Deadpool and, if enabled, to Paganini. The log line
            // prints it only after both calls.
            Deadpool.getInstance(UiConstants.instance).shooting(tracking, true);
            if (AppSettings.getBoolean("usePaganini", false)) {
                Paganini.getInstance(UiConstants.instance).start(tracking);
            }
            // Logged at error level under the tag DeadPool on every report, whether or not
            // Paganini ran.
            Log.e("DeadPool", tracking.toString());
        }
    }

    /**
     * Does nothing unless the usePaganini setting is true, and that setting reads as false when
     * unset.
     */
    public static void setPaganiniUserId(Context context, String userId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(351, 2338);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(2338, context, userId);
        } else if (AppSettings.getBoolean("usePaganini", false)) {
            // A null or empty id is passed on as an empty string.
            Paganini.getInstance(context).setUserID(TextUtils.isEmpty(userId) ? "" : userId);
        }
    }

}

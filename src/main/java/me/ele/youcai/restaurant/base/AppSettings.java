/*
 * Holds process-wide app values as static fields and one shared instance that, once built, pushes
 * session data (shop, user, zone, coordinates) to the default analytics tracker and builds a
 * User-Agent suffix from the current UserSession. Static getters read typed values from ConfigCore
 * and fall back to the caller's default whenever the lookup throws. init must run with the
 * Application before getInstance can return the stored instance.
 */
package me.ele.youcai.restaurant.base;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.Map;

import javax.inject.Inject;

import me.ele.config.ConfigCore;
import me.ele.omniknight.ComponentInjector;
import me.ele.wp.common.commonutils.AppUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.model.Restaurant;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.LocationHelper;

public final class AppSettings {

    public static String channel = "";
    public static String deviceName = "";
    public static String appName = "ycandroidtest";
    public static String versionName = "";
    public static String environment = "stage";
    public static String zoneCityInfoCacheKey = "CACHE_ZONE_CITY_INFO";
    public static String deviceId = "APP_KEY_PLACEHOLDER";
    @Inject
    public static UserSession userSession;

    public static final String emptyValue = "";
    public static Map<String, Object> globalProperties;
    public static AppSettings instance;
    public LocationHelper zoneManager;
    @Inject
    public Restaurant restaurant;

    private AppSettings(Application application) {
        ComponentInjector.inject(this, application);
        AppUtils.setEnabled(true);
        zoneManager = LocationHelper.getInstance(application);
    }

    public void refresh() {
        setGlobalProperties();
    }

    /**
     * Returns the instance stored by init; if init has not run, each call builds a new AppSettings
     * from UiConstants.instance and does not store it.
     */
    public static AppSettings getInstance() {
        return instance == null ? new AppSettings(UiConstants.instance) : instance;
    }

    public static void init(Application application) {
        instance = new AppSettings(application);
    }

    /**
     * Does nothing while userSession is null. A missing restaurant or login info is sent as an
     * empty string, and coordinates are turned into strings with String.valueOf.
     */
    public void setGlobalProperties() {
        if (userSession != null) {
            AnalyticsUtils.getDefaultTracker().setGlobalProperty("shop_id",
                    String.valueOf(userSession.getRestaurant() == null ? "" : userSession.getRestaurant().getId()));
            AnalyticsUtils.getDefaultTracker().setGlobalProperty("user_id",
                    userSession.getLoginInfo() == null ? "" : userSession.getLoginInfo().getUserId());
            AnalyticsUtils.getDefaultTracker().setGlobalProperty("restaurant_zone_id", zoneManager.getZoneId());
            AnalyticsUtils.getDefaultTracker().setGlobalProperty("longitude", String.valueOf(userSession.getDeliveryLongitude()));
            AnalyticsUtils.getDefaultTracker().setGlobalProperty("latitude", String.valueOf(userSession.getDeliveryLatitude()));
        }
    }

    /**
     * Unlike setGlobalProperties this reads userSession with no null check, so a session must
     * exist. Token and selected-rid segments appear only when non-empty: token "abc", longitude
     * 120.1, latitude 30.2 and no rid give " Token/abc Longitude/120.1 Latitude/30.2" followed by
     * "3.0.7)" and " User-Source/YC_APP_ANDROID".
     */
    public String getUserAgent() {
        StringBuilder sb = new StringBuilder();
        String token = userSession.getToken();
        if (StringUtils2.isNotEmpty(token)) {
            sb.append(" Token/");
            sb.append(token);
        }
        sb.append(" Longitude/");
        sb.append(String.valueOf(userSession.getDeliveryLongitude()));

        sb.append(" Latitude/");
        sb.append(String.valueOf(userSession.getDeliveryLatitude()));
        if (!TextUtils.isEmpty(userSession.getSelectedRid())) {
            sb.append(" XSelectedRid/");
            sb.append(userSession.getSelectedRid());
        }
        sb.append("");
        sb.append("3.0.7");
        sb.append(")");
        sb.append(" User-Source/YC_APP_ANDROID");
        return sb.toString();
    }

    public static boolean getBoolean(@NonNull String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return getBoolean("", key, defaultValue);
    }

    /**
     * The shorter overloads pass an empty module. If ConfigCore returns null, unboxing to boolean
     * throws NullPointerException inside the try, so a missing key also yields defaultValue.
     */
    public static boolean getBoolean(@NonNull String module, @NonNull String key, boolean defaultValue) {
        try {
            return ConfigCore.getValue(module, key, Boolean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static String getString(@NonNull String key, String defaultValue) {
        return getString("", key, defaultValue);
    }

    /**
     * A null from ConfigCore maps to defaultValue explicitly, and a thrown exception is printed
     * and yields defaultValue too.
     */
    public static String getString(@NonNull String module, @NonNull String key, String defaultValue) {
        try {
            String value = ConfigCore.getValue(module, key, String.class);
            return value != null ? value : defaultValue;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static int getInt(@NonNull String key, int defaultValue) {
        return getInt("", key, defaultValue);
    }

    /**
     * As in getBoolean, a null Integer fails while unboxing inside the try, so a missing key
     * returns defaultValue.
     */
    public static int getInt(@NonNull String module, @NonNull String key, int defaultValue) {
        try {
            return ConfigCore.getValue(module, key, Integer.class);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }
}

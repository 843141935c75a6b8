/*
 * Static helpers that read device state: memory, battery, screen, network type, and identifiers
 * such as IMEI, IMSI, SIM serial, ANDROID_ID, OAID and MAC address. Identifier getters keep
 * results in static fields, so once a value is cached the system is not queried again. Phone
 * identifiers are gated by hasPermissions, which returns true below Android M and otherwise checks
 * each runtime grant. fetchOaid obtains the OAID on a background thread and persists it with Hawk,
 * and getOaid later reads it from there.
 */
package me.ele.android.device;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.openid.OpenDeviceId;
import com.orhanobut.hawk.Hawk;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;

/**
 * 设备相关
 */
public class DeviceUtils {
    /**
     * Log tag used when hasPermissions reports a denied permission.
     */
    private static String TAG = "b";
    /**
     * Telephony caches; a null result leaves the field null, so the next call queries again.
     */
    private static String cachedImei;
    private static String cachedImsi;
    private static String cachedSimSerial;
    private static String cachedSimOperator;
    private static final String KEY_UTOKEN = "utoken";
    private static final String KEY_OAID = "oaid";
    /**
     * OAID cache, written by the fetchOaid thread and filled from Hawk by getOaid.
     */
    private static String cachedOaid;
    /**
     * MD5 hex of ANDROID_ID, computed once by getAndroidIdHash.
     */
    private static String hashedAndroidId;
    private static String cachedAndroidId;

    private DeviceUtils() {
    }

    /**
     * 获取系统可用内存 单位: MB
     */
    public static long getAvailMemoryMb(Context context) {
        final ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // availMem is in bytes; integer division by 1,048,576 drops any fraction of a megabyte.
        return memoryInfo.availMem / (1024 * 1024);
    }

    /**
     * 获取系统使用内存 单位: MB
     */
    public static long getUsedMemoryMb(Context context) {
        // Total and available memory are queried separately, so the difference comes from two
        // readings taken a moment apart.
        return getTotalMemoryMb(context) - getAvailMemoryMb(context);
    }

    /**
     * 获取系统总内存 单位: MB
     */
    public static long getTotalMemoryMb(Context context) {
        long totalMem = 0;
        // API 16 and later read totalMem directly; older releases parse /proc/meminfo instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            totalMem = memoryInfo.totalMem;
        } else {
            try {
                FileReader fr = new FileReader("/proc/meminfo");
                BufferedReader localBufferedReader = new BufferedReader(fr, 8192);
                // The first meminfo line looks like "MemTotal:  2048000 kB". Splitting on
                // whitespace puts the number at index 1, in kB, so it is multiplied by 1024 to get
                // bytes. For example, 2048000 kB gives 2,097,152,000 bytes, which the final
                // division turns into 2000 MB.
                String totalMemory = localBufferedReader.readLine();
                String[] arrayOfString = totalMemory.split("\\s+");
                totalMem = 1024 * Long.valueOf(arrayOfString[1]);
                localBufferedReader.close();
            } catch (Exception e) {
                // On any read or parse failure totalMem stays 0, so the method returns 0.
                e.printStackTrace();
            }
        }
        return totalMem / (1024 * 1024);
    }

    /**
     * 获取系统电量数据
     */
    public static int getBatteryLevel(Context context) {
        // Registering a null receiver returns the current sticky battery broadcast without
        // subscribing to later ones.
        Intent batteryIntent = context.getApplicationContext()
            .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Held as floats so that level/scale is not integer division: level 57 with scale 100
        // gives 57, and level 3 with scale 4 gives 75.
        float level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        float scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Missing extras default to -1, and a zero scale would divide by zero, so both cases
        // return -1.
        if (level < 0 || scale <= 0) {
            return -1;
        }
        return (int)((level / scale) * 100);
    }

    /**
     * 获取 32 位手机唯一标识
     * 组成规则设备IMEI + sn + ANDROID_ID+品牌名+型号
     *
     * @param context 上下文
     * @return 32位手机唯一标识
     */
    public static String getUniqueDeviceId(Context context) {
        // Without a context or READ_PHONE_STATE the result is an empty string rather than a
        // partial id.
        if (context == null || !hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        try {
            // getImei returns null above Android P, so on those releases the placeholder
            // NoDeviceId is used.
            String imei = getImei(context);
            if (TextUtils.isEmpty(imei)) {
                imei = "NoDeviceId";
            }
            String sn;
            // From Android O the serial comes from Build.getSerial(), which can throw
            // SecurityException; that case falls back to the NoSerial placeholder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    sn = Build.getSerial();
                } catch (SecurityException e) {
                    sn = null;
                }
            } else {
                sn = Build.SERIAL;
            }
            if (TextUtils.isEmpty(sn)) {
                sn = "NoSerial";
            }
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidId)) {
                androidId = "NoAndroidId";
            }
            // The brand carries its own trailing '#', so the hashed text is
            // imei#sn#androidId#brand#model, for example "NoDeviceId#NoSerial#abc#google#Pixel".
            // An empty model gives "NoModel#", which leaves a trailing '#'.
            String brand = (TextUtils.isEmpty(Build.BRAND)) ? "NoBrand#" : Build.BRAND + '#';
            String model = (TextUtils.isEmpty(Build.MODEL)) ? "NoModel#" : Build.MODEL;
            // The MD5 hex is 32 lowercase characters; any throwable along the way gives an empty
            // string.
            return HashUtils.md5(
                imei + '#' + sn + '#' + androidId + '#' + brand + model);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return "";
        }
    }

    /**
     * e.g. Nexus_5
     */
    public static String getModel() {
        // Each run of whitespace becomes one underscore, so "Nexus 5" becomes "Nexus_5".
        return HashUtils.sanitize(Build.MODEL);
    }

    /**
     * @return google, etc
     */
    public static String getBrand() {
        return HashUtils.sanitize(Build.BRAND);
    }

    /**
     * No permission check and no caching; returns whatever TelephonyManager reports for the
     * current network operator.
     */
    public static String getNetworkOperator2(Context context) {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getNetworkOperator();
    }

    /**
     * 0 --> 无网络或无权限
     * 1 --> WIFI
     * 2 --> 2G
     * 3 --> 3G
     * 4 --> 4G
     * 5 --> UNKNOWN
     */
    public static int getNetworkType(Context context) {
        // A missing context or ACCESS_NETWORK_STATE grant gives 0, the same value as no
        // connection.
        if (context == null || !hasPermissions(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return 0;
        }
        int networkType = 0;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork;
            // Only a non-null, connected active network is classified; otherwise the result stays
            // 0.
            if (connectivityManager != null && (activeNetwork = connectivityManager.getActiveNetworkInfo()) != null && activeNetwork
                .isConnected()) {
                // Wi-Fi is recognized by its type name, case-insensitively; every other connected
                // type is graded by its mobile subtype.
                if (activeNetwork.getTypeName().equalsIgnoreCase("WIFI")) {
                    networkType = 1;
                } else {
                    int subType = activeNetwork.getSubtype();
                    String _networkType = toNetworkGeneration(subType);
                    if ("3G".equals(_networkType)) {
                        networkType = 3;
                    } else if ("2G".equals(_networkType)) {
                        networkType = 2;
                    } else if ("4G".equals(_networkType)) {
                        networkType = 4;
                    } else {
                        // Any subtype that toNetworkGeneration does not list comes back as
                        // "Unknown" and maps to 5.
                        networkType = 5;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return networkType;
    }

    /**
     * Calls getNetworkType again for each comparison; both 0 (no network) and 5 map to "UNKNOWN".
     */
    public static String getNetworkTypeName(Context context) {
        if (getNetworkType(context) == 1) {
            return "WIFI";
        } else if (getNetworkType(context) == 2) {
            return "2G";
        } else if (getNetworkType(context) == 3) {
            return "3G";
        } else if (getNetworkType(context) == 4) {
            return "4G";
        } else {
            return "UNKNOWN";
        }
    }

    /**
     * Maps a TelephonyManager network subtype to "2G", "3G" or "4G". Every other value, including
     * NETWORK_TYPE_UNKNOWN, gives "Unknown", which differs in case from the "UNKNOWN" returned by
     * getNetworkTypeName.
     */
    public static String toNetworkGeneration(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return "Unknown";
        }
    }

    /**
     * 屏幕是否亮
     */
    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        // From Lollipop isInteractive is used in place of isScreenOn; both report whether the
        // screen is on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return pm.isInteractive();
        } else {
            return pm.isScreenOn();
        }
    }

    /**
     * 判断是否YUNOS系统
     */

    public static boolean isYunos() {
        String version = null;
        String vmName = null;
        try {
            // SystemProperties is a hidden platform class, so its get(String) is reached by
            // reflection; any failure leaves both values null, and the result is false.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            version = (String)get.invoke(null, "ro.yunos.version");
            vmName = (String)get.invoke(null, "java.vm.name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True if the VM name contains "lemur" (case-insensitive) or ro.yunos.version is
        // non-blank.
        if ((vmName != null && vmName.toLowerCase().contains("lemur"))
            || (version != null && version.trim().length() > 0)) {
            return true;
        } else {
            return false;
        }
    }

    public static String getAndroidIdHash(Context context) {
        // An empty or null ANDROID_ID is not hashed, so each later call reads the setting again.
        if (TextUtils.isEmpty(hashedAndroidId)) {
            hashedAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(hashedAndroidId)) {
                hashedAndroidId = HashUtils.md5(hashedAndroidId);
            }
        }
        return hashedAndroidId;
    }

    public static String getAndroidId(Context context) {
        // Caches the raw ANDROID_ID; an empty result is retried on the next call.
        if (TextUtils.isEmpty(cachedAndroidId)) {
            cachedAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return cachedAndroidId;
    }

    /**
     * 获取oaid
     */
    public static String getOaid(Context context) {
        // Falls back to the value stored in Hawk under the oaid key; returns null if nothing is
        // stored there.
        if (TextUtils.isEmpty(cachedOaid)) {
            cachedOaid = Hawk.get(KEY_OAID, null);
        }
        return cachedOaid;
    }

    /**
     * 异步拿oaid
     */
    public static void fetchOaid(final Context context) {
        // Starts a new thread on every call. getOaid does not wait for it, so getOaid can return
        // null until this thread finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String oaid = OpenDeviceId.getOAID(context);
                    // An empty OAID leaves both the cache and the stored value unchanged.
                    if (TextUtils.isEmpty(oaid)) {
                        return;
                    }
                    cachedOaid = oaid;
                    Hawk.put(KEY_OAID, cachedOaid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static String getImei(Context context) {
        // Above Android P (API 29 and later) the IMEI is never read, and null is returned. The
        // permission is checked only while the cache is null; once an IMEI is cached it is
        // returned without any check.
        if (context != null && !isAboveAndroidP() &&
            hasPermissions(context, Manifest.permission.READ_PHONE_STATE)
            && cachedImei == null) {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            cachedImei = tm.getDeviceId();
        }
        return cachedImei;
    }

    public static String getImsi(Context context) {
        // Unlike getImei there is no API-level cut-off; the caching and permission gate are the
        // same.
        if (context != null
            && hasPermissions(context, Manifest.permission.READ_PHONE_STATE)
            && cachedImsi == null) {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            cachedImsi = tm.getSubscriberId();
        }
        return cachedImsi;
    }

    public static String getSimSerial(Context context) {
        if (context != null
            && hasPermissions(context, Manifest.permission.READ_PHONE_STATE)
            && cachedSimSerial == null) {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            cachedSimSerial = tm.getSimSerialNumber();
        }
        return cachedSimSerial;
    }

    public static String getSimOperator2(Context context) {
        if (context != null
            && hasPermissions(context, Manifest.permission.READ_PHONE_STATE)
            && cachedSimOperator == null) {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            cachedSimOperator = tm.getSimOperator();
        }
        return cachedSimOperator;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Below M, permissions are granted at install time, so the method returns true without
        // checking.
        if (isMarshmallowOrLater()) {
            boolean hasPermissions = true;
            // Checks every permission instead of stopping at the first denial, and logs each
            // denied one; empty names are skipped, and an empty list gives true.
            for (String permission : permissions) {
                if (!TextUtils.isEmpty(permission)) {
                    int permissionState = context.checkPermission(permission, android.os.Process.myPid(),
                        android.os.Process.myUid());
                    if (permissionState != PackageManager.PERMISSION_GRANTED) {
                        Log.e(TAG, "permission " + permission + " denied");
                        hasPermissions = false;
                    }
                }
            }
            return hasPermissions;
        }
        return true;
    }

    /**
     * 是否使用android 6.0版本，即系统存在动态权限机制
     */
    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 是否高于android 9.0版本
     */
    public static boolean isAboveAndroidP() {
        // Strictly greater than P, so this is true from API 29.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    }

    /**
     * 没有权限和打开WIFI当前返回值为空
     */
    public static String getMacAddress2(Context context) {
        // Returns null when the context is null, when reading the Wi-Fi connection info throws, or
        // when the address is empty.
        if (context != null) {
            try {
                WifiManager wifiMgr = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiMgr.getConnectionInfo();
                String macAddr = info.getMacAddress();
                if (!TextUtils.isEmpty(macAddr)) {
                    return macAddr;
                }
            } catch (Exception ex) {
            }
        }
        return null;
    }
}

/*
 * Static helpers that gather device, network, SIM, display and location facts. The helpers that
 * need a context resolve it through Application.getApplicationContext and return a neutral value
 * (null, 0, an empty string or "Unknown") when none is available. Reads that need the phone-state
 * or location permission first check it through PermissionUtil. getDeviceInfo combines several
 * helpers into one map, and getAppUUID picks between two DeviceUUID identifiers by package name.
 * The IMEI read by getUnreliableDeviceId is kept in a static field and reused by later calls.
 */
package me.ele.foundation;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.ele.annotations.Beta;
import me.ele.util.PermissionUtil;

public class Device {

  private static final String PLATFORM = "Android";
  private static final String UNKNOWN = "Unknown";
  // 硬件设备Id
  private static String IMEI;

  public static String getPlatform() {
    return PLATFORM;
  }

  public static String getOSVersion() {
    return android.os.Build.VERSION.RELEASE;
  }

  public static String getModel() {
    return android.os.Build.MODEL;
  }

  public static String getBrand() {
    return android.os.Build.BRAND;
  }

  public static String getProduct() {
    return android.os.Build.PRODUCT;
  }

  public static String getDisplay() {
    return android.os.Build.DISPLAY;
  }

  /**
   * Returns null without a context; the telephony getters below return 0 in that case.
   */
  public static String getNetworkOperator() {
    Context context = Application.getApplicationContext();
    if (context != null) {
      TelephonyManager manager =
          (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      return manager.getNetworkOperator();
    }
    return null;
  }

  public static int getNetworkType() {
    Context context = Application.getApplicationContext();
    if (context != null) {
      TelephonyManager manager =
          (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      return manager.getNetworkType();
    }
    return 0;
  }

  public static int getPhoneType() {
    Context context = Application.getApplicationContext();
    if (context != null) {
      TelephonyManager manager =
          (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      return manager.getPhoneType();
    }
    return 0;
  }

  /**
   * Gives "WIFI" for an active Wi-Fi connection and a generation label such as "4G" for a mobile
   * one, through getNetworkTypeSimple. Gives "Unknown" when offline, when there is no connectivity
   * service or context, or when any call throws.
   */
  public static String getNetworkTypeAsString() {
    String netType = UNKNOWN;
    try {
      Context context = Application.getApplicationContext();
      if (context != null) {
        ConnectivityManager connect =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connect == null) {
          return netType;
        }
        NetworkInfo networkInfo = connect.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
          // Every other connected type is classified by its subtype, so a type whose subtype isn't
          // listed ends as "Unknown".
          if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) {
            netType = "WIFI";
          } else {
            int subtype = networkInfo.getSubtype();
            netType = getNetworkTypeSimple(subtype);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return netType;
  }

  /**
   * Formats width and height in pixels, for example "1080x1920"; any throwable leaves the empty
   * string.
   */
  public static String getResolution() {
    String resolution = "";
    Context context = Application.getApplicationContext();
    if (context != null) {
      try {
        WindowManager mWindowManager =
            (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = mWindowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        resolution = displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;
      } catch (Throwable ignored) {
        //nothing
      }
    }
    return resolution;
  }

  /**
   * Maps the density bucket to a label, for example DENSITY_XXHIGH to "XXHDPI". A density with no
   * case, such as 420, is returned as its number, "420". Returns an empty string without a
   * context.
   */
  public static String getDensity() {
    String density = "";
    Context context = Application.getApplicationContext();
    if (context != null) {
      Resources resources = context.getResources();
      DisplayMetrics metrics = resources.getDisplayMetrics();
      int densityDpi = metrics.densityDpi;

      switch (densityDpi) {
        case DisplayMetrics.DENSITY_LOW:
          density = "LDPI";
          break;
        case DisplayMetrics.DENSITY_MEDIUM:
          density = "MDPI";
          break;
        case DisplayMetrics.DENSITY_TV:
          density = "TVDPI";
          break;
        case DisplayMetrics.DENSITY_HIGH:
          density = "HDPI";
          break;
        case DisplayMetrics.DENSITY_XHIGH:
          density = "XHDPI";
          break;
        case DisplayMetrics.DENSITY_400:
          density = "XMHDPI";
          break;
        case DisplayMetrics.DENSITY_XXHIGH:
          density = "XXHDPI";
          break;
        case DisplayMetrics.DENSITY_XXXHIGH:
          density = "XXXHDPI";
          break;
        default:
          density = densityDpi + "";
          break;
      }
    }
    return density;
  }

  /**
   * Language and country joined by an underscore, for example "en_US"; an empty country gives
   * "en_".
   */
  public static String getLocale() {
    Locale locale = Locale.getDefault();
    return locale.getLanguage() + "_" + locale.getCountry();
  }

  /**
   * Null without a context or when the READ_PHONE_STATE check fails; getIMSI below follows the
   * same rule.
   */
  public static String getSIMSerialNumber() {
    Context context = Application.getApplicationContext();
    if (context != null
        && PermissionUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
      TelephonyManager manager =
          (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      return manager.getSimSerialNumber();
    }
    return null;
  }

  public static int getSIMState() {
    Context context = Application.getApplicationContext();
    if (context != null) {
      TelephonyManager manager =
          (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      return manager.getSimState();
    }
    return 0;
  }

  public static String getIMSI() {
    Context context = Application.getApplicationContext();
    if (context != null
        && PermissionUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
      TelephonyManager manager =
          (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      return manager.getSubscriberId();
    }
    return null;
  }

  /**
   * Joins IMEI, serial and Android ID with '#', each replaced by the text "null" when empty,
   * giving for example "null#null#<androidId>"; an IMEI or serial that the platform refuses
   * (SecurityException) counts as empty. Returns an empty string if any other read throws.
   */
  public static String getUnreliableDeviceId() {
    Context context = Application.getApplicationContext();
    if (context == null) {
      return null;
    }
    try {
      // Read only while the field is unset; the "null" placeholder is cached as well, so this
      // process never reads the IMEI again, even after the permission is granted.
      if (IMEI == null) {
        if (PermissionUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
          TelephonyManager manager =
              (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
          try {
            IMEI = manager.getDeviceId();
          } catch (SecurityException e) {
            IMEI = null;
          }
        }

        // The placeholder covers a null or empty result, a refused read and a failed permission
        // check alike.
        if (TextUtils.isEmpty(IMEI)) {
          IMEI = "null";
        }
      }

      String serialNumber;
      // From Android O on, the serial comes from Build.getSerial, which can refuse with
      // SecurityException; earlier releases read the Build.SERIAL field.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        try {
          serialNumber = Build.getSerial();
        } catch (SecurityException e) {
          serialNumber = null;
        }
      } else {
        serialNumber = Build.SERIAL;
      }
      if (TextUtils.isEmpty(serialNumber)) {
        serialNumber = "null";
      }

      String AndroidId = Settings.Secure
          .getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      if (TextUtils.isEmpty(AndroidId)) {
        AndroidId = "null";
      }

      return IMEI + "#" + serialNumber + "#" + AndroidId;
    } catch (Exception e) {
    }
    return "";
  }

  /**
   * Returns the Wi-Fi MAC address, or null when it is empty, there is no context, or any call
   * throws.
   */
  public static String getMacAddress() {
    Context context = Application.getApplicationContext();
    if (context != null) {
      try {
        WifiManager wifiManager = (WifiManager) context
            .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String address = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(address)) {
          return address;
        }
      } catch (Exception e) {
      }
    }
    return null;
  }

  /**
   * Returns the first non-loopback IPv4 address in the order the interfaces and their addresses
   * are listed. IPv6 addresses are passed over, and null means none was found or the enumeration
   * threw.
   */
  public static String getInternalIpAddress() {
    try {
      //CHECKSTYLE:OFF
      Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
      while (interfaces.hasMoreElements()) {
        NetworkInterface networkInterface = interfaces.nextElement();
        Enumeration<InetAddress> address = networkInterface.getInetAddresses();
        while (address.hasMoreElements()) {
          InetAddress inetAddress = address.nextElement();
          if (inetAddress.isLoopbackAddress()) {
            continue;
          }
          if (inetAddress instanceof Inet4Address) {
            return inetAddress.getHostAddress();
          }
        }
      }
      //CHECKSTYLE:ON
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  /**
   * 获取最新的地理位置
   */
  public static Location getLastLocation() {
    Context context = Application.getApplicationContext();
    if (context != null && PermissionUtil.checkPermission(context,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
      LocationManager locationManager =
          (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
      List<String> providers = locationManager.getAllProviders();
      for (String provider : providers) {
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
          return location;
        }
      }
    }
    return null;
  }

  /**
   * For one hard-coded package name the identifier comes from DeviceUUID.getDeviceUUID with fixed
   * arguments; any other package gets getFoundationDeviceId. Returns an empty string without a
   * context.
   */
  public static String getAppUUID() {
    String uuid = "";
    Context context = Application.getApplicationContext();
    if (context != null) {
      if ("me.ele".equals(context.getPackageName())) {
        uuid = DeviceUUID.getDeviceUUID("me.ele_device_id", "me.ele_device_id");
      } else {
        uuid = getFoundationDeviceId();
      }
    }
    return uuid;
  }

  public static String getFoundationDeviceId() {
    return DeviceUUID.get();
  }

  /**
   * get device info
   */
  public static Map<String, Object> getDeviceInfo() {
    Map<String, Object> deviceInfo = new HashMap<>();
    deviceInfo.put("device_id", getAppUUID());
    deviceInfo.put("foundation_device_id", getFoundationDeviceId());
    deviceInfo.put("network_type", getNetworkTypeAsString());
    deviceInfo.put("network_operator", getNetworkOperator());
    deviceInfo.put("platform", getPlatform());
    deviceInfo.put("os_version", getOSVersion());
    deviceInfo.put("brand", getBrand());
    deviceInfo.put("model", getModel());
    deviceInfo.put("resolution", getResolution());
    deviceInfo.put("hardware_id", getUnreliableDeviceId());
    deviceInfo.put("mac_address", getMacAddress());
    return deviceInfo;
  }

  public static synchronized String getKernelVersion() {
    // Reads the JVM os.version property, or "Unknown" if it is unset.
    return System.getProperty("os.version", UNKNOWN);
  }

  @Beta
  public static boolean rooted() {
    boolean rooted = false;
    for (final String path : new String[]{"/system/bin/", "/system/xbin/", "/system/sbin/",
        "/sbin/", "/vendor/bin/"}) {
      if (new File(path + "su").exists()) {
        rooted = true;
        break;
      }
    }
    return rooted;
  }

  //CHECKSTYLE:OFF
  private static String getNetworkTypeSimple(int subtype) {
    switch (subtype) {
      case TelephonyManager.NETWORK_TYPE_1xRTT:
        return "2G";
      case TelephonyManager.NETWORK_TYPE_CDMA:
        return "2G";
      case TelephonyManager.NETWORK_TYPE_EDGE:
        return "2G";
      case TelephonyManager.NETWORK_TYPE_EVDO_0:
        return "3G";
      case TelephonyManager.NETWORK_TYPE_EVDO_A:
        return "3G";
      case TelephonyManager.NETWORK_TYPE_GPRS:
        return "2G";
      case TelephonyManager.NETWORK_TYPE_HSDPA:
        return "3G";
      case TelephonyManager.NETWORK_TYPE_HSPA:
        return "3G";
      case TelephonyManager.NETWORK_TYPE_HSUPA:
        return "3G";
      case TelephonyManager.NETWORK_TYPE_UMTS:
        return "3G";
      case TelephonyManager.NETWORK_TYPE_EHRPD:
        return "3G";
      case TelephonyManager.NETWORK_TYPE_EVDO_B:
        return "3G";
      case TelephonyManager.NETWORK_TYPE_HSPAP:
        return "3G";
      case TelephonyManager.NETWORK_TYPE_IDEN:
        return "2G";
      case TelephonyManager.NETWORK_TYPE_LTE:
        return "4G";
      default:
        return UNKNOWN;
    }
  }
  //CHECKSTYLE:ON
}

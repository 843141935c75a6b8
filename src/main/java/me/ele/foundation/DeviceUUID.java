/*
 * A package-private bridge that passes the application context to DeviceIdHelper for the two
 * identifiers Device uses.
 */
package me.ele.foundation;

import me.ele.android.device.DeviceIdHelper;

class DeviceUUID {

  private DeviceUUID() {

  }

  protected static String get() {
    return DeviceIdHelper.getDeviceId3(Application.getApplicationContext());
  }

  protected static synchronized String getDeviceUUID(String appName, String packageName) {
    return DeviceIdHelper.getDeviceId2(Application.getApplicationContext(), appName, packageName);
  }
}

/*
 * Exposes one integer string resource identifier through a nested constant holder class.
 */
package me.ele.android.lib.deviceid;

@SuppressWarnings("unused")
public final class DeviceIdR {
    public static final class StringRes {
        public static final int app_name = 2131361920;
    }
}

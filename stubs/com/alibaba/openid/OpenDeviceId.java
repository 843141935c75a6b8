// Stand-in for the device-identifier SDK (com.alibaba.openid): this device offers no OAID.
package com.alibaba.openid;

import android.content.Context;

public class OpenDeviceId {

    public static String getOAID(Context context) {
        return null;
    }
}

// Stand-in for the Alibaba UT device SDK (com.ut.device): the same per-install id as com.ta.utdid2.
package com.ut.device;

import android.content.Context;

public class UTDevice {

    public static String getUtdid(Context context) {
        return com.ta.utdid2.device.UTDevice.getUtdid(context);
    }
}

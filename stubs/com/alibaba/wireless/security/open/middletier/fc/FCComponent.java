// Stand-in for the Security Guard device-security SDK flow control: plain component; no flow-control plugin, so no response needs processing.
package com.alibaba.wireless.security.open.middletier.fc;

import android.content.Context;

import java.util.HashMap;

public class FCComponent implements IFCComponent {

    @Override
    public void setUp(Context context, HashMap<String, Boolean> options) {
    }

    @Override
    public String getFCPluginVersion() {
        return "";
    }

    @Override
    public boolean needFCProcessOrNot(int responseCode, HashMap<String, Object> headers, ResponseHeaderType type) {
        return false;
    }

    @Override
    public void processFCContent(int responseCode, HashMap<String, Object> headers, IFCActionCallback callback,
                                 ResponseHeaderType type) {
        if (callback != null) {
            callback.onAction(0L, FCAction.FCMainAction.SUCCESS, 0L, new HashMap());
        }
    }
}

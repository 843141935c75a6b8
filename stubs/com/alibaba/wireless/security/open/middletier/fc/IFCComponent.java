// Stand-in for the Security Guard device-security SDK flow control: component interface.
package com.alibaba.wireless.security.open.middletier.fc;

import android.content.Context;

import com.alibaba.wireless.security.open.SecException;

import java.util.HashMap;

public interface IFCComponent {

    enum ResponseHeaderType {
        KVL, KVO
    }

    void setUp(Context context, HashMap<String, Boolean> options) throws SecException;

    String getFCPluginVersion() throws SecException;

    boolean needFCProcessOrNot(int responseCode, HashMap<String, Object> headers, ResponseHeaderType type) throws SecException;

    void processFCContent(int responseCode, HashMap<String, Object> headers, IFCActionCallback callback,
                          ResponseHeaderType type) throws SecException;
}

// Stand-in for the Security Guard device-security SDK flow control: callback with the action to take for a flow-controlled response.
package com.alibaba.wireless.security.open.middletier.fc;

import java.util.HashMap;

public interface IFCActionCallback {
    void onPreAction(long action, boolean needPlugin);

    void onAction(long id, FCAction.FCMainAction fcMainAction, long fcSubAction, HashMap actionInfo);
}

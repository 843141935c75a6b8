/*
 * Sends one third-party payment outcome to two sinks: an APFLog entry tagged pay_sdk / third_party
 * and a FrameworkTracker event under the PAY app. Both receive the same map of method, pay info
 * and result, plus the error message for failures. Null values go into the HashMap unchanged.
 */
package me.ele.pay.thirdparty;

import java.util.HashMap;

import me.ele.foundation.FrameworkApp;
import me.ele.pay.APFLog;
import me.ele.gandalf.framework.FrameworkTracker;

/**
 * 第三方支付上报日志，APF Log & Tracker
 */
class PayTracker {

    public static void reportFailure(String payMethod, String payInfo, String errorMsg) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "third_party");
        map.put("pay_method", payMethod);
        map.put("pay_info", payInfo);
        map.put("error_msg", errorMsg);
        map.put("result", "failure");
        APFLog.report(new APFLog.Builder("pay_sdk", "third_party")
                .setExtraKeyValues(map)
                .build());
        FrameworkTracker.event(FrameworkApp.PAY, "pay_fail", map);
    }

    public static void reportSuccess(String payMethod, String payInfo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pay_method", payMethod);
        map.put("pay_info", payInfo);
        map.put("type", "third_party");
        map.put("result", "success");

        APFLog.report(new APFLog.Builder("pay_sdk", "third_party")
                .setExtraKeyValues(map)
                .build());
        FrameworkTracker.event(FrameworkApp.PAY, "pay_success", map);
    }
}

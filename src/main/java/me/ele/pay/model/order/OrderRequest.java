/*
 * Builds the order query body by filling itself from the PayEntry plus device and SDK details; the
 * order briefs go in as the list object itself.
 */
package me.ele.pay.model.order;

import java.util.HashMap;

import me.ele.foundation.Device;
import me.ele.pay.model.PayEntry;
import me.ele.pay.net.SdkVersion;

public class OrderRequest extends HashMap<String, Object> {

    public OrderRequest(PayEntry entry) {
        // The merchant id is sent under the key requestId and the user id under requestUid.
        put("requestId", entry.getMerchantId());
        put("requestUid", entry.getUserId());
        put("deviceId", Device.getFoundationDeviceId());
        put("requestChannel", "APP");
        put("requestIp", Device.getInternalIpAddress());
        put("transOrderInfoList", entry.getOrderBriefs());
        put("version", SdkVersion.getVersion());
    }

}

/*
 * Builds the string parameter map for an Alipay signing operation (query, open or close) by
 * putting entries into itself, so the object is the request body.
 */
package me.ele.pay.model.alipaySign;

import java.util.HashMap;

import me.ele.pay.thirdparty.AlipayChannel;

public class AlipaySignRequest extends HashMap<String, String> {

    public enum Operation {
        QUERY("query"),
        OPEN("open"),
        CLOSE("close");

        private String value;

        Operation(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public AlipaySignRequest(Operation operation, String merchantId, String userId) {
        put("operation", operation.getValue());
        put("merchantId", merchantId);
        put("userId", userId);
        put("source", "APP");
        put("appScheme", AlipayChannel.getAlipayScheme() + "://sign");
    }
}

/*
 * A HashMap that the constructor fills with exactly four query keys; a null argument is stored as
 * a null value.
 */
package me.ele.pay.model.token;

import java.util.HashMap;

/**
 * Query of GET /v3/getPayToken.
 */
public class TokenRequest extends HashMap<String, String> {
    public TokenRequest(String merchantId, String merchantName, String payerCustomerId, String payerBelongId) {
        put("merchantId", merchantId);
        put("merchantName", merchantName);
        put("payerCustomerId", payerCustomerId);
        put("payerBelongId", payerBelongId);
    }
}

/*
 * Pairs a partner id with a business order number, for Gson serialization and for plain key-value
 * use through toMap.
 */
package me.ele.pay.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class OrderBrief implements Serializable {
    @SerializedName("partnerId")
    private String partnerId;
    @SerializedName("busiOrderNo")
    private String busiOrderNo;

    public OrderBrief(String partnerId, String busiOrderNo) {
        this.partnerId = partnerId;
        this.busiOrderNo = busiOrderNo;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    /**
     * Returns a new raw map on each call; both keys are always present, with null values when a
     * field is unset, since HashMap accepts nulls.
     */
    public Map toMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("partnerId", partnerId);
        map.put("busiOrderNo", busiOrderNo);
        return map;
    }
}

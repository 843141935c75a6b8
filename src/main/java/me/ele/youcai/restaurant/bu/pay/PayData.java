/*
 * Holds the payment data from the create-payment response, with Gson mapping each field from its
 * JSON name, and converts it into the objects the pay SDK takes. buildPayRequest puts the shard id
 * into an "X-Shard" entry of PayParams, which PayManager installs as the SDK sign config.
 * toPayEntry builds a PayEntry with a single OrderBrief that pairs merchantId with the given
 * parent order id.
 */
package me.ele.youcai.restaurant.bu.pay;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Map;

import me.ele.pay.model.OrderBrief;
import me.ele.pay.model.PayEntry;
import me.ele.pay.model.PayParams;

public class PayData {
    @SerializedName("xshardId")
    public String xshardId;

    @SerializedName("userId")
    public String userId;

    @SerializedName("merchantId")
    public String merchantId;

    @SerializedName("merchantOrderId")
    public String merchantOrderId;

    public PayData() {
        InstantFixClassMap.get(1944, 11261);
    }

    public PayParams buildPayRequest() {
        IncrementalChange change = InstantFixClassMap.get(1944, 11262);
        if (change != null) {
            return (PayParams) change._access$dispatch(11262, this);
        }
        // A new map is built on each call and holds only the single X-Shard entry.
        Map<String, String> additionalHeaders = new ArrayMap<>();
        additionalHeaders.put("X-Shard", buildShardHeader());
        return PayParams.builder()
                .params(additionalHeaders)
                .build();
    }

    private String buildShardHeader() {
        IncrementalChange change = InstantFixClassMap.get(1944, 11263);
        if (change != null) {
            return (String) change._access$dispatch(11263, this);
        }
        // Example: xshardId "12" gives "shardid=12". A null xshardId gives "shardid=null", because
        // string concatenation prints null as text.
        return "shardid=" + xshardId;
    }

    public PayEntry toPayEntry(@NonNull String cartOrderParenetId) {
        IncrementalChange change = InstantFixClassMap.get(1944, 11264);
        if (change != null) {
            return (PayEntry) change._access$dispatch(11264, this, cartOrderParenetId);
        }
        // merchantId goes both on the entry and into its single order brief; merchantOrderId is
        // not used when building the entry.
        return PayEntry.builder()
                .userId(userId)
                .merchantId(merchantId)
                .orderBriefs(Arrays.asList(new OrderBrief(merchantId, cartOrderParenetId)))
                .build();
    }

    public String getMerchantId() {
        IncrementalChange change = InstantFixClassMap.get(1944, 11265);
        if (change != null) {
            return (String) change._access$dispatch(11265, this);
        }
        return merchantId;
    }

    @Override
    public String toString() {
        IncrementalChange change = InstantFixClassMap.get(1944, 11266);
        if (change != null) {
            return (String) change._access$dispatch(11266, this);
        }
        // Lists all four fields with their values quoted, printing null fields as null.
        return "PayData{" +
                "xshardId='" + xshardId + '\'' +
                ", userId='" + userId + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", merchantOrderId='" + merchantOrderId + '\'' +
                '}';
    }
}

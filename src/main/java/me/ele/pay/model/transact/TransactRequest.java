/*
 * Assembles the payment transaction body inside itself: order infos from the entry's briefs, one
 * pay info per PayRequest, payer details from the first PayRequest, request identifiers, and
 * finally a signature. The helper builders return plain lists and maps, so the whole request is
 * nested maps keyed by the server's field names.
 */
package me.ele.pay.model.transact;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.foundation.Device;
import me.ele.pay.model.OrderBrief;
import me.ele.pay.model.PayEntry;
import me.ele.pay.model.PayRequest;
import me.ele.pay.model.order.OrderResponse;
import me.ele.pay.net.ParamSigner;
import me.ele.pay.net.SdkVersion;

public class TransactRequest extends HashMap<String, Object> {

    public TransactRequest(PayEntry entry, List<PayRequest> payRequests, OrderResponse order, String payPassword) {
        put("baseTransOrderInfos", buildBaseTransOrderInfos(entry.getOrderBriefs()));

        put("basePayInfos", buildBasePayInfos(payRequests, order));
        // Only the first PayRequest supplies appScheme; an empty list throws
        // IndexOutOfBoundsException here.
        put("payerCustomerInfo", buildPayerCustomerInfo(payRequests.get(0), payPassword));

        put("requestId", entry.getMerchantId());
        put("requestUid", entry.getUserId());
        put("requestChannel", "APP");
        // Must stay the last put: ParamSigner signs this map as it stands, with the order's pay
        // token, so any entry put after this line would be missing from what was signed.
        put("sign", ParamSigner.signParams(this, order.getPayToken()));
    }

    private List<Map> buildBasePayInfos(List<PayRequest> payRequests, OrderResponse order) {
        List<Map> payInfos = new ArrayList<>();
        for (PayRequest pay : payRequests) {
            Map<Object, Object> payInfo = new HashMap<>();
            // When isCustomTimeout() is false, every pay request gets the order's total amount as
            // payAmount.
            if (pay.isCustomTimeout()) {
                payInfo.put("payAmount", pay.getTimeout());
            } else {
                payInfo.put("payAmount", order.getTotalAmount());
            }
            payInfo.put("payChannel", "APP");
            payInfo.put("payCode", pay.getPayMethod().name());
            // campaignId is added only when extra is non-empty; null or "" leaves the key out.
            if(!TextUtils.isEmpty(pay.getExtra())){
                payInfo.put("campaignId",pay.getExtra());
            }
            payInfos.add(payInfo);
        }
        return payInfos;
    }

    private Map buildPayerCustomerInfo(PayRequest pay, String payPassword) {
        Map<Object, Object> customerInfo = new HashMap<>();
        customerInfo.put("appScheme", pay.getAppScheme());
        // A null password leaves the key out entirely rather than sending a null value.
        if (payPassword != null) {
            customerInfo.put("payPassword", payPassword);
        }
        customerInfo.put("deviceId", Device.getFoundationDeviceId());
        customerInfo.put("terminalIp", Device.getInternalIpAddress());
        customerInfo.put("appVersion", SdkVersion.getVersion());
        return customerInfo;
    }

    private List<Map> buildBaseTransOrderInfos(List<OrderBrief> orderBriefs) {
        List<Map> orderInfos = new ArrayList<>();
        for (OrderBrief brief : orderBriefs) {
            orderInfos.add(brief.toMap());
        }
        return orderInfos;
    }

}

/*
 * Maps the reply to a transaction request and presents it as a PayResult. The nested
 * MergePayResult holds the overall status, message and per-method PayInfoItem entries, while
 * ExtData holds pay URLs, pay data, a token and password retry details. The outer getters reach
 * into these two objects and fall back to null or 0 when either is absent. Status strings become
 * IPayInfo.PayStatus values by the same mapping at both levels.
 */
package me.ele.pay.model.transact;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import me.ele.pay.model.ApiResult;
import me.ele.pay.model.IPayInfo;
import me.ele.pay.model.OrderBrief;
import me.ele.pay.model.PayMethod;
import me.ele.pay.model.PayResult;

public class TransactResponse extends ApiResult implements PayResult {

    @SerializedName("ext")
    private ExtData ext;

    @SerializedName("baseUrl")
    private String baseUrl;

    @SerializedName("mergePayResult")
    private MergePayResult mergePayResult;

    /**
     * Null either when mergePayResult is missing or when it has no payInfos; the caller cannot
     * tell which.
     */
    @Override
    public IPayInfo[] getPayInfos() {
        return mergePayResult == null ? null : mergePayResult.getPayInfos();
    }

    @Override
    public IPayInfo.PayStatus getPayStatus() {
        // Null only when mergePayResult itself is absent; otherwise a status always comes back,
        // because unknown strings map to NOT_PAY.
        return mergePayResult == null ? null : mergePayResult.getPayStatus();
    }

    @Override
    public String getPayResultMsg() {
        return mergePayResult == null ? null : mergePayResult.getPayResultMsg();
    }

    /**
     * Reads the ExtData field directly; a missing ext yields null, the same as an ext without
     * payUrls.
     */
    @Override
    public Map getPayUrls() {
        if (ext == null) {
            return null;
        } else {
            return ext.payUrls;
        }
    }

    @Override
    public Map getPayData() {
        if (ext == null) {
            return null;
        } else {
            return ext.payData;
        }
    }

    @Override
    public String getToken() {
        if (ext == null) {
            return null;
        } else {
            return ext.token;
        }
    }

    /**
     * Returns 0 both when ext is absent and when its key is missing, so a 0 does not show whether
     * ext was sent.
     */
    @Override
    public long getPaymentPwdLockRemainTime() {
        if (ext == null) {
            return 0;
        } else {
            return ext.paymentPwdLockRemainTime;
        }
    }

    @Override
    public int getRestAttempts() {
        if (ext == null) {
            return 0;
        } else {
            return ext.restAttempts;
        }
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * One per-method entry; Gson parses payCode straight into the PayMethod enum by its name.
     */
    public static class PayInfoItem implements IPayInfo {

        @SerializedName("payCode")
        private PayMethod payCode;

        @SerializedName("payAmount")
        private long payAmount;

        @SerializedName("payCuryCode")
        private String payCuryCode;

        @SerializedName("payChannel")
        private String payChannel;

        @SerializedName("payStatus")
        private String payStatus;

        @SerializedName("payOrderNo")
        private String payOrderNo;

        @Override
        public PayMethod getPayCode() {
            return payCode;
        }

        /**
         * "S" maps to SUCCESS and "F" to FAILURE; any other string, including null or lowercase
         * "s", becomes NOT_PAY.
         */
        @Override
        public PayStatus getPayStatus() {
            if ("S".equals(payStatus))
                return PayStatus.SUCCESS;
            else if ("F".equals(payStatus))
                return PayStatus.FAILURE;
            else
                return PayStatus.NOT_PAY;
        }
    }

    public static class MergePayResult {

        @SerializedName("payInfos")
        private PayInfoItem[] payInfos;

        @SerializedName("payStatus")
        private String payStatus;

        @SerializedName("transOrderInfos")
        private OrderBrief[] transOrderInfos;

        @SerializedName("payResultMsg")
        private String payResultMsg;

        /**
         * Same mapping as PayInfoItem.getPayStatus, applied to the overall result; for example "S"
         * gives SUCCESS and "P" gives NOT_PAY.
         */
        public IPayInfo.PayStatus getPayStatus() {
            if ("S".equals(payStatus))
                return IPayInfo.PayStatus.SUCCESS;
            else if ("F".equals(payStatus))
                return IPayInfo.PayStatus.FAILURE;
            else
                return IPayInfo.PayStatus.NOT_PAY;
        }

        public PayInfoItem[] getPayInfos() {
            return payInfos;
        }

        public String getPayResultMsg() {
            return payResultMsg;
        }
    }

    /**
     * Extra reply data; the outer class reads its fields directly rather than through these
     * getters.
     */
    public static class ExtData {

        @SerializedName("payData")
        private Map payData;

        @SerializedName("payUrls")
        private Map payUrls;

        @SerializedName("token")
        private String token;

        @SerializedName("restAttempts")
        private int restAttempts;

        /**
         * A long here, unlike the int in TokenResponse; the outer getter returns it unchanged.
         */
        @SerializedName("paymentPwdLockRemainTime")
        private long paymentPwdLockRemainTime;

        public Map getPayUrls() {
            return payUrls;
        }

        public Map getPayData() {
            return payData;
        }

        public int getRestAttempts() {
            return restAttempts;
        }

        public String getToken() {
            return token;
        }

    }
}

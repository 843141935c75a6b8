/*
 * Gson-mapped payment outcome exposing method, amount and a status reduced through IPayInfo to the
 * shared PayStatus type.
 */
package me.ele.pay.model;

import com.google.gson.annotations.SerializedName;

public class PaymentResult implements IPayInfo {
    @SerializedName("payMethod")
    private PayMethod payMethod;

    @SerializedName("payAmount")
    private int payAmount;

    @SerializedName("payStatus")
    private PaymentStatus payStatus;

    @Override public PayMethod getPayMethod() {
        return payMethod;
    }

    public int getPayAmount() {
        return payAmount;
    }

    /**
     * Only SUCCESS maps to PayStatus.SUCCESS; NOTPAY, and a null status from a missing or
     * unrecognized value, both map to NOT_PAY.
     */
    @Override public PayStatus getPayStatus() {
        if (payStatus == PaymentStatus.SUCCESS) {
            return PayStatus.SUCCESS;
        }
        return PayStatus.NOT_PAY;
    }

    public enum PaymentStatus {
        @SerializedName("SUCCESS")
        SUCCESS,
        @SerializedName("NOTPAY")
        NOTPAY
    }
}

/*
 * Holds the fields of an after-sales application under the JSON keys given by @SerializedName, and
 * the int constants are the codes the class offers for docType and orderReceiveStatus. Unlike the
 * detail models it is not Serializable. Setters store values as given, with no range or null
 * check.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplySalesBody {

    /**
     * Codes for docType; an unset docType is 0, which equals APPLY_REFUND.
     */
    public static final int APPLY_REFUND = 0;
    public static final int APPLY_RETURN = 1;
    public static final int APPLY_EXCHANGE = 2;

    /**
     * Codes for orderReceiveStatus; an unset status is 0, so it reads as STATUS_UNRECEIVED.
     */
    public static final int STATUS_UNRECEIVED = 0;
    public static final int STATUS_RECEIVED = 1;

    @SerializedName("orderId")
    public String orderId;
    /**
     * A numeric sku id, unlike orderId, which is a string.
     */
    @SerializedName("skuId")
    public long skuId;
    /**
     * 售后类型 */
    @SerializedName("docType")
    public int docType;
    /**
     * 申请原因 */
    @SerializedName("reason")
    public String reason;
    /**
     * Stored as a double, so Gson writes it as a JSON number such as 12.5; when unset it is 0.0.
     */
    @SerializedName("applyAmount")
    public double applyAmount;
    @SerializedName("comments")
    public String comments;
    /**
     * 申请图片列表 */
    @SerializedName("docImgUrls")
    public List<String> docImgUrls;
    /**
     * 是否已收到货 */
    @SerializedName("orderReceiveStatus")
    public int orderReceiveStatus;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public double getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(double applyAmount) {
        this.applyAmount = applyAmount;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public List<String> getDocImgUrls() {
        return docImgUrls;
    }

    public void setDocImgUrls(List<String> docImgUrls) {
        this.docImgUrls = docImgUrls;
    }

    public int getOrderReceiveStatus() {
        return orderReceiveStatus;
    }

    public void setOrderReceiveStatus(int orderReceiveStatus) {
        this.orderReceiveStatus = orderReceiveStatus;
    }
}

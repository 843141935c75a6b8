/*
 * Carries one payment order between components: setters fill it, Parcelable moves it across
 * Android components, Gson maps it to JSON keys, and toParamMap flattens it into request
 * parameters. The no-arg constructor presets source and the success return URL, and the field
 * initializer presets the cancel back URL, so callers only add merchant and order data. The Parcel
 * constructor and writeToParcel must keep the same field order and types, because a Parcel is read
 * back by position, not by name.
 */
package me.ele.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class OrderInfo implements Parcelable {
    /**
     * Default returnUrl set by the no-arg constructor; the Parcel path instead restores whatever
     * value was written.
     */
    public final static String PAY_SUCCESS_URL = "http://pay_success/";
    /**
     * Default for backUrl through its field initializer, which also runs before the Parcel
     * constructor overwrites it with the parcelled value.
     */
    public final static String PAY_CANCEL_URL = "http://pay_cancel/";
    /**
     * Required by the Parcelable contract so the platform can rebuild instances; it delegates to
     * the protected Parcel constructor.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    @SerializedName("merchantId")
    private String merchantId;

    @SerializedName("subMerchantId")
    private String subMerchantId;

    @SerializedName("userId")
    private String userId;

    @SerializedName("source")
    private String source;

    /**
     * Final and initialized to a constant, so Gson writes it but it never varies per order;
     * getSignMethod returns the same literal without reading it, and it is not written to a
     * Parcel.
     */
    @SerializedName("signMethod")
    private final String signMethod = "MD5";

    @SerializedName("merchantOrderNo")
    private String merchantOrderNo;

    @SerializedName("orderAmount")
    private int orderAmount;

    @SerializedName("orderName")
    private String orderName;

    @SerializedName("orderDesc")
    private String orderDesc;

    @SerializedName("productId")
    private String productId;

    @SerializedName("currency")
    private String currency;

    @SerializedName("returnUrl")
    private String returnUrl;

    @SerializedName("notifyUrl")
    private String notifyUrl;

    @SerializedName("merchantData")
    private String merchantData;

    @SerializedName("sign")
    private String sign;

    @SerializedName("buyerId")
    private String buyerId;

    @SerializedName("sellerId")
    private String sellerId;

    @SerializedName("paySendTime")
    private String paySendTime;
    /**
     * Both payment type lists are plain strings, passed unchanged to the Parcel and to the
     * parameter map.
     */
    @SerializedName("payTypeWhiteList")
    private String payTypeWhiteList;
    @SerializedName("payTypeBlackList")
    private String payTypeBlackList;

    @SerializedName("backUrl")
    private String backUrl = PAY_CANCEL_URL;

    @SerializedName("showMsg")
    private String showMsg;
    /**
     * Stored as int but exposed as long by getTimeoutMilliseconds; zero when never set.
     */
    @SerializedName("timeoutMilliseconds")
    private int timeoutMilliseconds;

    /**
     * Gson uses a no-arg constructor when one exists, so JSON lacking source or returnUrl keeps
     * these defaults.
     */
    public OrderInfo() {
        source = "APP";
        returnUrl = PAY_SUCCESS_URL;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value, for example an extra string read before orderAmount would
     * make readInt consume the wrong bytes. Here source and returnUrl come from the Parcel rather
     * than from the no-arg constructor's defaults.
     */
    protected OrderInfo(Parcel in) {
        backUrl = in.readString();
        buyerId = in.readString();
        currency = in.readString();
        merchantData =  in.readString();
        merchantId = in.readString();
        merchantOrderNo = in.readString();
        notifyUrl = in.readString();
        orderAmount = in.readInt();
        orderDesc = in.readString();
        orderName = in.readString();
        paySendTime = in.readString();
        payTypeBlackList = in.readString();
        payTypeWhiteList = in.readString();
        productId = in.readString();
        returnUrl = in.readString();
        sellerId = in.readString();
        sign = in.readString();
        source = in.readString();
        subMerchantId = in.readString();
        userId = in.readString();
        showMsg = in.readString();
        timeoutMilliseconds = in.readInt();
    }

    public String getPaySendTime() {
        return paySendTime;
    }

    public void setPaySendTime(String paySendTime) {
        this.paySendTime = paySendTime;
    }

    public void setPayTypeWhiteList(String payTypeWhiteList) {
        this.payTypeWhiteList = payTypeWhiteList;
    }

    public void setPayTypeBlackList(String payTypeBlackList) {
        this.payTypeBlackList = payTypeBlackList;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getPayTypeBlackList() {
        return payTypeBlackList;
    }

    public String getPayTypeWhiteList() {
        return payTypeWhiteList;
    }

    public String getSign() {
        return sign;
    }

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public String getSubMerchantId() {
        return subMerchantId;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }

    public String getMerchantData() {
        return merchantData;
    }

    public String getCurrency() {
        return currency;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getUserId() {
        return userId;
    }

    public void setMerchantOrderNo(String merchantOrderNo) {
        this.merchantOrderNo = merchantOrderNo;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setSubMerchantId(String subMerchantId) {
        this.subMerchantId = subMerchantId;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public void setMerchantData(String merchantData) {
        this.merchantData = merchantData;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setTimeoutMilliseconds(int timeoutMilliseconds) {
        this.timeoutMilliseconds = timeoutMilliseconds;
    }

    /**
     * Widens the stored int to long; the setter takes int, so values above Integer.MAX_VALUE
     * cannot be stored.
     */
    public long getTimeoutMilliseconds() {
        return timeoutMilliseconds;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeString(dest, backUrl);
        writeString(dest, buyerId);
        writeString(dest, currency);
        writeString(dest, merchantData);
        writeString(dest, merchantId);
        writeString(dest, merchantOrderNo);
        writeString(dest, notifyUrl);
        writeInt(dest, orderAmount);
        writeString(dest, orderDesc);
        writeString(dest, orderName);
        writeString(dest, paySendTime);
        writeString(dest, payTypeBlackList);
        writeString(dest, payTypeWhiteList);
        writeString(dest, productId);
        writeString(dest, returnUrl);
        writeString(dest, sellerId);
        writeString(dest, sign);
        writeString(dest, source);
        writeString(dest, subMerchantId);
        writeString(dest, userId);
        writeString(dest, showMsg);
        writeInt(dest, timeoutMilliseconds);

    }

    /**
     * Thin wrappers over Parcel writes with no null handling of their own; Parcel.writeString
     * accepts null and readString returns it as null.
     */
    private void writeString(Parcel dest, String str) {
        dest.writeString(str);
    }

    private void writeInt(Parcel dest, int val) {
        dest.writeInt(val);
    }

    /**
     * Builds a fresh map keyed by the JSON names; null fields still appear as keys, orderAmount
     * and timeoutMilliseconds are boxed as Integer, and showMsg and signMethod are not included.
     */
    public Map toParamMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("backUrl", backUrl);
        map.put("buyerId", buyerId);
        map.put("currency", currency);
        map.put("merchantData", merchantData);
        map.put("merchantId", merchantId);
        map.put("merchantOrderNo", merchantOrderNo);
        map.put("notifyUrl", notifyUrl);
        map.put("orderAmount", orderAmount);
        map.put("orderDesc", orderDesc);
        map.put("orderName", orderName);
        map.put("paySendTime", paySendTime);
        map.put("timeoutMilliseconds", timeoutMilliseconds);
        map.put("payTypeBlackList", payTypeBlackList);
        map.put("payTypeWhiteList", payTypeWhiteList);
        map.put("productId", productId);
        map.put("returnUrl", returnUrl);
        map.put("sellerId", sellerId);
        map.put("sign", sign);
        map.put("source", source);
        map.put("subMerchantId", subMerchantId);
        map.put("userId", userId);
        return map;
    }

    /**
     * Returns the literal directly, so it equals the signMethod field however the object was
     * built.
     */
    public String getSignMethod() {
        return "MD5";
    }
}

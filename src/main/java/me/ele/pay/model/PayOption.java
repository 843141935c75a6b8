/*
 * Describes one payment option as Gson maps it from the server, plus UI state the client keeps on
 * the same object. Amount fields are stored raw and converted through
 * CurrencyUtil.toTenThousandUnits in their getters, and isUnavailable builds on the converted
 * account amount. Derived checks such as availability and collapsing combine server flags with the
 * PayMethod code, whose channel getApi hands back.
 */
package me.ele.pay.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.ele.pay.net.CurrencyUtil;
import me.ele.pay.thirdparty.PayChannel;

public class PayOption {

    @SerializedName("alipayAccount")
    String alipayAccount;

    @SerializedName("payCode")
    private PayMethod payCode;

    @SerializedName("payCodeTitle")
    private String payCodeTitle;

    @SerializedName("payCodeDesc")
    private String payCodeDesc;

    @SerializedName("acctAmount")
    private long acctAmount;

    @SerializedName("collapsed")
    private boolean collapsed;

    @SerializedName("lastUsed")
    private boolean lastUsed;

    @SerializedName("marketingDesc")
    private String marketingDesc;

    @SerializedName("marketingInfoList")
    private MarketingInfo[] marketingInfoList;

    @SerializedName("paidBalance")
    private long paidBalance;

    /**
     * Client-side state kept under serialized keys so that it survives a Gson round trip alongside
     * the server fields.
     */
    @SerializedName("ui_state_payAmount")
    private long uiPayAmount;

    @SerializedName("ui_state_selected")
    private boolean uiSelected;

    @SerializedName("confirmPayButtonMsg")
    private String confirmPayButtonMsg;

    @SerializedName("promotionInfoList")
    private List<PayMethodInfo> promotionInfoList;

    @SerializedName("payCodeTips")
    private String payCodeTips;

    @SerializedName("promotionTips")
    private String promotionTips;

    /**
     * Defaults to false and can be forced true through setInvalid, which makes isUnavailable true
     * regardless of balance.
     */
    @SerializedName("invalid")
    private boolean invalid = false;

    /**
     * Delegates to the enum; throws NullPointerException when payCode is null, as Gson leaves it
     * for a code that matches no constant.
     */
    public PayChannel getApi() {
        return payCode.getApi();
    }

    /**
     * Account-based methods count as unavailable once the converted balance is zero or below;
     * other methods depend only on the invalid flag.
     */
    public boolean isUnavailable() {
        return (invalid || (isAccountPay() && getAcctAmount() <= 0));
    }

    public PayMethod getPayCode() {
        return payCode;
    }

    public String getPayCodeTitle() {
        return payCodeTitle;
    }

    /**
     * True when either the structured list has entries or the plain description is non-empty.
     */
    public boolean hasMarketingInfo() {
        return (marketingInfoList != null && marketingInfoList.length != 0) || !TextUtils.isEmpty(marketingDesc);
    }

    public long getAcctAmount() {
        return CurrencyUtil.toTenThousandUnits(acctAmount);
    }

    public long getPaidBalance() {
        return CurrencyUtil.toTenThousandUnits(paidBalance);
    }

    public long getUiPayAmount() {
        return CurrencyUtil.toTenThousandUnits(uiPayAmount);
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    /**
     * A last-used option is never collapsed, even when the server marked it collapsed.
     */
    public boolean isCollapsed() {
        return collapsed && !lastUsed;
    }

    /**
     * Turns null into an empty string so callers can display it directly.
     */
    public String getPayCodeDesc() {
        return payCodeDesc == null ? "" : payCodeDesc;
    }

    public String getMarketingDesc() {
        return marketingDesc;
    }

    public MarketingInfo[] getMarketingInfoArray() {
        return marketingInfoList;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    /**
     * Stores the raw value, while getUiPayAmount returns it converted, so a value set here is not
     * read back unchanged.
     */
    public void setUiPayAmount(long uiPayAmount) {
        this.uiPayAmount = uiPayAmount;
    }

    public boolean isUiSelected() {
        return uiSelected;
    }

    /**
     * Deselecting clears the pay amount; selecting keeps whatever amount was already stored.
     */
    public void setUiSelected(boolean uiSelected) {
        this.uiSelected = uiSelected;
        if (!uiSelected) {
            this.uiPayAmount = 0;
        }
    }

    public void setLastUsed(boolean lastUsed) {
        this.lastUsed = lastUsed;
    }

    public boolean isAccountPay() {
        return payCode == PayMethod.INTERNAL_ACCT || payCode == PayMethod.GCARD_PAY;
    }

    public List<PayMethodInfo> getPromotionInfoList() {
        return promotionInfoList;
    }

    public String getConfirmPayButtonMsg() {
        // Falls back to a fixed Chinese confirm-payment label when the server sends none or an
        // empty string.
        return TextUtils.isEmpty(confirmPayButtonMsg) ? "确认支付" : confirmPayButtonMsg;
    }

    public String getPayCodeTips() {
        return payCodeTips;
    }

    public String getPromotionTips() {
        return promotionTips;
    }

    /**
     * One marketing line pairing its text with a color string, both returned as received.
     */
    public static class MarketingInfo {
        @SerializedName("marketingDesc")
        private String desc;

        @SerializedName("marketingColor")
        private String color;

        public String getDesc() {
            return desc;
        }

        public String getColor() {
            return color;
        }
    }
}

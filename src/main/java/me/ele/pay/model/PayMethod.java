/*
 * Enumerates the payment methods the server names, tying each through its constructor to the
 * channel that performs the payment, an optional result handler, and enabled and disabled icon
 * resources. Gson maps the server's string codes onto constants through SerializedName. Callers
 * group methods with isAlipay, isNativePay and getAliPayMethod, which resolve by constant
 * identity, channel identity or exact name.
 */
package me.ele.pay.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import me.ele.pay.R;
import me.ele.pay.thirdparty.AlipayChannel;
import me.ele.pay.thirdparty.CmbPayChannel;
import me.ele.pay.thirdparty.FallbackPayChannel;
import me.ele.pay.thirdparty.NoOpPayChannel;
import me.ele.pay.thirdparty.PayChannel;
import me.ele.pay.thirdparty.PayResultHandler;
import me.ele.pay.thirdparty.QQPayChannel;
import me.ele.pay.thirdparty.WeixinPay;

public enum PayMethod {
    /**
     * Arguments are channel, result handler, enabled icon and disabled icon; CMB_PAY is the only
     * constant with a handler, and it passes the same CmbPayChannel instance in both roles.
     */
    @SerializedName("INTERNAL_ACCT")
    INTERNAL_ACCT(FallbackPayChannel.getInstance(), null, R.drawable.pay_icon_balance, R.drawable.pay_icon_balance_disabled),
    @SerializedName("GCARD_PAY")
    GCARD_PAY(FallbackPayChannel.getInstance(), null, R.drawable.pay_icon_gcard, R.drawable.pay_icon_gcard_disabled),
    @SerializedName("ALI_PAY")
    ALI_PAY(AlipayChannel.getInstance(), null, R.drawable.pay_icon_alipay, R.drawable.pay_icon_alipay_disable),
    /**
     * Gets its own NoOpPayChannel instance and reuses the Alipay icons for both states.
     */
    @SerializedName("PROMOTION_PAY")
    PROMOTION_PAY(new NoOpPayChannel(), null, R.drawable.pay_icon_alipay, R.drawable.pay_icon_alipay_disable),
    @SerializedName("HUABEI_PAY")
    HUABEI_PAY(AlipayChannel.getInstance(), null, R.drawable.pay_icon_huabei, R.drawable.pay_icon_huabei_disable),
    /**
     * Passes the same drawable for both states, so it looks unchanged when disabled.
     */
    @SerializedName("ANTC_PAY")
    ANTC_PAY(AlipayChannel.getInstance(), null, R.drawable.pay_icon_loan, R.drawable.pay_icon_loan),
    @SerializedName("WEIXIN_PAY")
    WEIXIN_PAY(WeixinPay.getInstance(), null, R.drawable.pay_icon_wechat, R.drawable.pay_icon_wechat_disable),
    @SerializedName("QQ_PAY")
    QQ_PAY(QQPayChannel.getInstance(), null, R.drawable.pay_icon_qq, R.drawable.pay_icon_qq_disable),
    @SerializedName("CMB_PAY")
    CMB_PAY(CmbPayChannel.getInstance(), CmbPayChannel.getInstance(), R.drawable.pay_icon_cmb, R.drawable.pay_icon_cmb_disable);

    /**
     * A zero iconDisabled, which only the three-argument constructor leaves, falls back to the
     * enabled icon.
     */
    public int getIconDisabled() {
        return iconDisabled != 0 ? iconDisabled : icon;
    }

    private PayChannel api;

    private int icon;

    @Nullable
    private PayResultHandler resultHandler;

    private int iconDisabled;

    public int getIcon() {
        return icon;
    }

    public PayChannel getApi() {
        return api;
    }

    @Nullable
    public PayResultHandler getResultHandler() {
        return resultHandler;
    }

    /**
     * Compares by reference with FallbackPayChannel.getInstance(), the channel given to
     * INTERNAL_ACCT and GCARD_PAY.
     */
    public boolean isNativePay() {
        return api == FallbackPayChannel.getInstance();
    }

    /**
     * Leaves iconDisabled at 0, which makes getIconDisabled return the enabled icon.
     */
    PayMethod(PayChannel channel, PayResultHandler resultHandler, int icon) {
        this.api = channel;
        this.icon = icon;
        this.resultHandler = resultHandler;
    }

    PayMethod(PayChannel channel, PayResultHandler resultHandler, int icon, int iconDisabled) {
        this.api = channel;
        this.icon = icon;
        this.iconDisabled = iconDisabled;
        this.resultHandler = resultHandler;
    }

    /**
     * Groups by identity the three constants that route through AlipayChannel; PROMOTION_PAY
     * shares Alipay icons but is not counted, and null returns false.
     */
    public static boolean isAlipay(PayMethod code) {
        return (code == ALI_PAY || code == HUABEI_PAY || code == ANTC_PAY);
    }

    /**
     * Resolves by exact constant name and falls back to ALI_PAY for anything else, so "WEIXIN_PAY"
     * or "ali_pay" yields ALI_PAY; a null payCode throws NullPointerException.
     */
    public static PayMethod getAliPayMethod(String payCode) {
        if (payCode.equals(ALI_PAY.name())) {
            return ALI_PAY;
        }
        if (payCode.equals(HUABEI_PAY.name())) {
            return HUABEI_PAY;
        }
        if (payCode.equals(ANTC_PAY.name())) {
            return ANTC_PAY;
        }
        return ALI_PAY;
    }
}

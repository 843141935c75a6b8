/*
 * Immutable triple of channel, pay data and extra data, set once by the constructor; none of the
 * three is checked, so each holds whatever the caller passed, including null.
 */
package me.ele.pay.model;

/**
 * A payment to finish in a third-party channel: the channel and the data the merge-pay answer
 * gave for it (payData and payUrls entry).
 */
public class PayInfoDetail {
    private final PayMethod channel;
    private final String payInfo;
    private final String extraInfo;

    public PayInfoDetail(PayMethod channel, String payInfo, String extraInfo) {
        this.channel = channel;
        this.payInfo = payInfo;
        this.extraInfo = extraInfo;
    }

    public PayMethod getChannel() {
        return channel;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}

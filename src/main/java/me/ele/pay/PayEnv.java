/*
 * Seven pay API environments, each mapped to one base url with no trailing slash, so paths that
 * start with a slash can be joined on directly; only PRODUCTION uses https.
 */
package me.ele.pay;

/**
 * Environments of the pay API; getUrl() is the base the API paths (/v2/querymergecashier,
 * /v3/getPayToken, /v3/mergepay) are appended to.
 */
public enum PayEnv {
    DEBUG("http://pay-gateway.example/pay"),
    PRODUCTION("https://pay-gateway.example/pay"),
    ALPHA("http://pay-gateway.alpha.internal.example/pay"),
    ALTA("http://pay-gateway.alta.internal.example/pay"),
    ALTB("http://pay-gateway.altb.internal.example/pay"),
    BETA("http://pay-gateway.beta.internal.example/pay"),
    AR("http://pay-gateway.ar.internal.example/pay");

    private final String url;

    PayEnv(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

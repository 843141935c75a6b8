/*
 * Picks the base URL for the Alipay sign endpoints from the environment PaySdk reports, with one
 * fixed address for each listed PayEnv value.
 */
package me.ele.pay.model.alipaySign;

import me.ele.pay.PayEnv;
import me.ele.pay.PaySdk;

public class AlipaySignUrls {

    /**
     * Only PRODUCTION uses https; the other listed environments use plain http. A PayEnv value not
     * listed falls to default and the method returns null, and a null env makes the switch throw
     * NullPointerException.
     */
    public static String getBaseUrl() {
        PayEnv env = PaySdk.getEnv();
        String baseUrl = null;
        switch (env) {
            case DEBUG:
                baseUrl = "http://payapi.pay-vendor.example/payment_webApi/payment/";
                break;
            case PRODUCTION:
                baseUrl = "https://payapi.pay-vendor.example/payment_webApi/payment/";
                break;
            case ALPHA:
                baseUrl = "http://payapi.alpha.internal.example/payment_webApi/payment/";
                break;
            case ALTA:
                baseUrl = "http://payapi.alta.internal.example/payment_webApi/payment/";
                break;
            case ALTB:
                baseUrl = "http://payapi.altb.internal.example/payment_webApi/payment/";
                break;
            case BETA:
                baseUrl = "http://payapi.beta.internal.example/payment_webApi/payment/";
                break;
            case AR:
                baseUrl = "http://payapi.ar.internal.example/payment_webApi/payment/";
                break;
            default:
                break;
        }
        return baseUrl;
    }
}

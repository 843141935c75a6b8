/*
 * Builds absolute H5 page URLs by appending each constant's path or fragment to a base host.
 * getUrl prefixes the current base host from H5Config. getUrlByNewNomainName instead picks a host
 * from the hosts table, by row (domain type) and by column (the environment index from
 * getEnvironment). Both methods let a non-null API host setting from HostUtil replace the host,
 * and both return a path that already starts with "http" unchanged.
 */
package me.ele.youcai.restaurant.http;

import me.ele.youcai.restaurant.base.H5Config;
import me.ele.youcai.restaurant.utils.HostUtil;

/**
 * H5的资源路径
 */
public enum H5Path {
    DISCOUNT("/#/discount"),
    NAPOS_BENEFITS("/document/napos.html"),
    FIND_NAPOS_ID("/document/count.html"),
    RULES_CENTER("/h5.html#/h5rulescenter"),
    LOG_OFF("#/policy/ycLogOff"),
    BUSINESS_LICENCE("#/policy/license"),
    PURCHASE_LIST("/#/frequency"),
    CART("/#/cart"),
    SEC_KILL_ACTIVITY("/#/seckill"),
    EXCLUSIVE_MARKET("/#/myBd/"),
    USER_POLICY("/policy.html"),
    USER_REGISTER("/register.html#/"),
    USER_APPEAL("/register.html#/appeal?token="),
    MERCHANT_INFO("/register.html#/editstoreinfo?token="),
    SET_PASSWORD("/register.html#/setpassword?phone="),
    /**
     * Constants with %s come back with the placeholders still in them, and those ending in "="
     * come back with the query value empty; no method here formats them.
     */
    APPLY_FOR_AFTER_SALE("/#/orders/%s/aftersale/%s/apply/1"),
    AFTER_SALE_DETAIL("/#/orders/%s/aftersale/%s"),
    FULL_CUT_AREA("/#/activity?id="),
    SPECIAL_AREA("/#/specialarea?id="),
    ACTIVITY_SKUS("/#/activityskus?activityId=%s&discountDesc=%s"),
    USER_AGREEMENT("/h5.html#/policy/ycRules/ycUserAgreement"),
    SUPPLIER_QUALIFICATION("/#/shop/detail/%s"),;

    public static final int DOMAINNAME_FAAS = 0;
    public static final int DOMAINNAME_SHOP = 1;
    /**
     * Rows are domain types, indexed by DOMAINNAME_FAAS and DOMAINNAME_SHOP. Columns are
     * environments and must stay aligned with the indexes getEnvironment returns. Columns 2, 3 and
     * 4 hold the same hosts, so three base hosts share one H5 host.
     */
    public final String[][] hosts = new String[][]{
            {"https://h5.faas.example", "https://h5.faas.alta.example", "https://h5.faas.alpha.example", "https://h5.faas.alpha.example", "https://h5.faas.alpha.example", "https://h5.faas.altc.example", "https://ppe-h5.faas.example", "https://h5.faas.altb.example", "https://h5.faas.ar.example"}, //0 FAAS 域名
            {"https://shop.example", "https://shop.faas.alta.example", "https://shop.faas.alpha.example", "https://shop.faas.alpha.example", "https://shop.faas.alpha.example", "https://shop.faas.altc.example", "https://ppe-shop.example", "https://shop.faas.altb.example", "https://shop.faas.ar.example"},};//1 店铺域名

    public final String urlPart;

    H5Path(String urlPart) {
        this.urlPart = urlPart;
    }

    public String getUrlByNewNomainName(int domainType) {
        if (this.urlPart.startsWith("http")) {
            return this.urlPart;
        }
        // The youcai.api.host setting (the API's host, see HostUtil.getHost) serves the pages too.
        String apiHost = HostUtil.apiHostSetting();
        if (apiHost != null) {
            return apiHost + this.urlPart;
        }
        int environment = getEnvironment();
        // An out-of-range domainType, such as 5 or -1, falls back to the FAAS row instead of
        // throwing.
        if (domainType >= hosts.length || domainType < 0) {
            return hosts[DOMAINNAME_FAAS][environment] + this.urlPart;
        }
        return hosts[domainType][environment] + this.urlPart;
    }

    public int getEnvironment() {
        String currentBaseUrl = H5Config.getInstance().getHost();
        // column of hosts that matches the current base host
        switch (currentBaseUrl) {
            case "https://app.example":
                return 0;
            case "http://app.alta.example":
                return 1;
            case "http://app.alpha.example":
                return 2;
            case "http://app-1.alpha.example":
                return 3;
            case "http://app-2.alpha.example":
                return 4;
            case "http://app.altc.example":
                return 5;
            case "https://ppe-app.example":
                return 6;
            case "http://app.altb.example":
                return 7;
            case "http://app.ar.example":
                return 8;
        }
        return 0;
    }

    /**
     * Uses the current base host directly, not the hosts table; the youcai.api.host setting wins
     * here as in getUrlByNewNomainName.
     */
    public String getUrl() {
        if (this.urlPart.startsWith("http")) {
            return this.urlPart;
        } else {
            String apiHost = HostUtil.apiHostSetting();
            return (apiHost != null ? apiHost : H5Config.getInstance().getHost()) + this.urlPart;
        }
    }

    @Override
    public String toString() {
        // Because toString returns the full URL, string concatenation or logging of a constant
        // yields the address rather than the constant name.
        return getUrl();
    }
}

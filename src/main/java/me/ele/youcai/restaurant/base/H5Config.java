/*
 * Holds the host used for H5 pages, shared through getInstance, which returns the instance that
 * the nested holder class creates. The host starts as the online host. In debug builds the
 * constructor replaces it with the value saved under h5HostKey, or the alta host if none is saved.
 * setHost saves the host and updates the field together. The constructor is public, so other
 * instances can exist, and each one reads the saved value on its own.
 */
package me.ele.youcai.restaurant.base;

import me.ele.wp.common.commonutils.AppUtils;
import me.ele.wp.common.commonutils.SharedPreferencesUtil;

 /**
   * H5 页面域名配置
   */
public class H5Config {

    //region 各种域名常量区域
    public static final String h5OnlineHost =  "https://h5.shop.example";
    public static final String h5AltaHost = "http://h5.alta.internal.example";
    public static final String h5AltbHost = "http://h5.altb.internal.example";
    public static final String h5AltcHost = "http://h5.altc.internal.example";
    public static final String h5PpeHost = "https://ppe-h5.shop.example";
    public static final String h5AlphaHost = "http://h5.alpha.internal.example";
    public static final String h5AlphaHostOne = "http://h5-1.alpha.internal.example";
    public static final String h5AlphaHostTwo = "http://h5-2.alpha.internal.example";
    public static final String h5ArHost = "http://h5.ar.internal.example";

    public static final String h5FaasOnlineHost =  "https://faas-h5.shop.example";
    /**
     * Same string as h5FaasOnlineHost.
     */
    public static final String h5FaasOnlineHostTwo =  "https://faas-h5.shop.example";
    public static final String h5FaasAltaHost = "https://faas-h5.alta.internal.example";
    /**
     * A, B and C hold the same string.
     */
    public static final String h5FaasAlphaHostA = "https://faas-h5.alpha.internal.example";//A
    public static final String h5FaasAlphaHostB = "https://faas-h5.alpha.internal.example";//B
    public static final String h5FaasAlphaHostC = "https://faas-h5.alpha.internal.example";//C

    //endregion

    //页面的host
    public String host = h5OnlineHost;

    public static final String h5HostKey = "H5_HOST_KEY";

    public static H5Config getInstance() {
        return H5ConfigHolder.getInstance();
    }

    //Lazy holder
    public static class H5ConfigHolder {
        /**
         * The JVM creates this when H5ConfigHolder is first initialized, normally on the first
         * getInstance call, and class initialization runs only once.
         */
        public static final H5Config instance = new H5Config();

        private H5ConfigHolder() {
        }

        public static H5Config getInstance() {
            return H5ConfigHolder.instance;
        }
    }


    public H5Config() {
        if (AppUtils.isDebug()) {
            // The debug fallback is the alta host, not the online host used in other builds.
            host = SharedPreferencesUtil.getStringOr(h5HostKey, h5AltaHost);
        }
    }


    public String getHost() {
        return host;
    }


    public void setHost(String host) {
        // The host is saved before the field changes, so a new instance in a debug build picks it
        // up.
        SharedPreferencesUtil.putString(h5HostKey, host);
        this.host = host;
    }
}

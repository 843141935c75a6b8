/*
 * Returns the fixed SDK version string, dropping anything after the first hyphen.
 */
package me.ele.pay.net;

public class SdkVersion {
    /**
     * 获取当前SdkVersion
     */
    public static String getVersion() {
        String versionStr = "2.2.1";
        String[] versions = versionStr.split("-");
        return versions[0];
    }
}

// Stand-in for the UC WebView SDK: where the UC core libraries would be downloaded from (kept, never fetched:
// the system core is used).
package com.taobao.uc;

public class UCSoSettings {
    private static final UCSoSettings INSTANCE = new UCSoSettings();

    public String ucCoreRelease64;
    public String ucCoreRelease32;
    public String ucCoreDebug64;
    public String ucCoreDebug32;
    public String ucPlayerUrl;

    public static UCSoSettings getInstance() {
        return INSTANCE;
    }

    public UCSoSettings setUCCoreRelease64(String url) {
        ucCoreRelease64 = url;
        return this;
    }

    public UCSoSettings setUCCoreRelease32(String url) {
        ucCoreRelease32 = url;
        return this;
    }

    public UCSoSettings setUCCoreDebug64(String url) {
        ucCoreDebug64 = url;
        return this;
    }

    public UCSoSettings setUCCoreDebug32(String url) {
        ucCoreDebug32 = url;
        return this;
    }

    public UCSoSettings setUCPlayerUrl(String url) {
        ucPlayerUrl = url;
        return this;
    }
}

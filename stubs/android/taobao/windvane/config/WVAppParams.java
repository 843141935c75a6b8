// Stand-in for the WindVane hybrid SDK: app parameters handed to WindVaneSDK.init (kept as given, nothing decoded).
package android.taobao.windvane.config;

public class WVAppParams {
    public String imei;
    public String imsi;
    public String appKey;
    public String ttid;
    public String appTag;
    public String appVersion;
    public String[] ucsdkappkeySec;
    public UCHASettings ucHASettings;
}

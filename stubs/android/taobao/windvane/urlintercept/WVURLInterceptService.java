// Stand-in for the WindVane hybrid SDK: holds the url interceptor.
package android.taobao.windvane.urlintercept;

public class WVURLInterceptService {
    private static WVURLIntercepterDefault intercepter;

    public static void registerWVURLIntercepter(WVURLIntercepterDefault value) {
        intercepter = value;
    }

    public static WVURLIntercepterDefault getWVURLIntercepter() {
        return intercepter;
    }
}

// Stand-in for the WindVane hybrid SDK: sets up WindVane's built-in APIs (this stand-in has none of its own).
package android.taobao.windvane.jsbridge.api;

public class WVAPI {
    private static boolean setUp;

    public static void setup() {
        setUp = true;
    }
}

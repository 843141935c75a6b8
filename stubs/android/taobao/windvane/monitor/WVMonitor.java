// Stand-in for the WindVane hybrid SDK: performance monitor (analytics; nothing is collected).
package android.taobao.windvane.monitor;

public class WVMonitor {
    public static void init() {
    }
}

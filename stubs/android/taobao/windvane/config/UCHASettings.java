// Stand-in for the WindVane hybrid SDK: UC high-availability settings (defaults only).
package android.taobao.windvane.config;

public class UCHASettings {
}

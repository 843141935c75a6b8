// Stand-in for the WindVane hybrid SDK: told when the web core is ready or switched.
package android.taobao.windvane.webview;

public abstract class CoreEventCallback {
    public void onUCCorePrepared() {
    }

    public void onCoreSwitch() {
    }
}

/*
 * Answers with a snapshot of app and device facts. These are the package id, version name and
 * code, device UUID, resolution, OS version, network type, user agent and the plugin SDK version.
 * execute ignores its parameter, fills one EnvResponse from the Application and Device helpers,
 * and succeeds once with it.
 */
package me.ele.needle.plugins.app;

import me.ele.foundation.Application;
import me.ele.foundation.Device;
import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedlePlugin;
import me.ele.needle.api.NeedleWebView;

public class PluginEnv extends NeedlePlugin<Object> {
    private static final String NEEDLE_SDK_VERSION = "2.2.17";
    private Needle mNeedle;

    public PluginEnv(Needle mNeedle) {
        super(mNeedle);
        this.mNeedle = mNeedle;
    }

    @Override
    public void execute(Object param) {
        EnvResponse resp = new EnvResponse();
        resp.setAppId(Application.getPackageName());
        resp.setAppVersion(Application.getVersionName());
        resp.setBuildNumber(Application.getVersionCode());

        resp.setDeviceId(Device.getAppUUID());
        resp.setPlatform("Android");
        resp.setResolution(Device.getResolution());
        resp.setSystemVersion(Device.getOSVersion());
        resp.setNetworkType(Device.getNetworkTypeAsString());

        // Only a web view tunnel has a real user agent to read, so any other tunnel reports the
        // fixed Weex string instead.
        if (mNeedle.getTunnel() instanceof NeedleWebView) {
            resp.setUserAgent(mNeedle.getWebView().getUserAgent());
        } else {
            resp.setUserAgent("Android Needle/Weex");
        }
        resp.setSdkVersion(NEEDLE_SDK_VERSION);
        succeed(resp);
    }

    @Override
    public String getPluginName() {
        return "needle.app.env";
    }

}

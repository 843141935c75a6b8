/*
 * Answers the getInfo action with the device details stored in DeviceInfoHolder. It first fills in
 * the current network type name, then serializes the details to single-line JSON.
 */
package me.ele.noah.plugins;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import me.ele.needle.api.utils.GsonUtils;
import me.ele.noah.device.DeviceInfo;
import me.ele.noah.util.DeviceInfoHolder;
import me.ele.noah.util.StringUtils;

/**
 * 设备信息获取
 */
public class TBDeviceInfo extends WVApiPlugin {

    @Override
    protected boolean execute(String action, String params, WVCallBackContext context) {
        if ("getInfo".equals(action)) {
            // Without a WebView context or stored DeviceInfo, the page gets an error.
            if (mWebView.getContext() == null) {
                context.error();
                return false;
            }

            DeviceInfo info = DeviceInfoHolder.getDeviceInfo();
            if (info == null) {
                context.error();
                return false;
            }

            ConnectivityManager manager = (ConnectivityManager) mWebView.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network, the network field keeps whatever value it already had. The
            // name is written into the shared DeviceInfo instance, so later readers of
            // DeviceInfoHolder see it too.
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            if (activeNetwork != null) {
                String network = activeNetwork.getTypeName();
                info.network = network;
            }

            String json = GsonUtils.getInstance().getGson().toJson(info);
            json = StringUtils.removeNewlines(json);
            context.success(json);

            return true;
        }
        return false;
    }
}

/*
 * Starts a native code scan for a web page. The requested type is read from the JSON params and
 * handed to the host's NativeBridge provider. The result comes back asynchronously, is serialized
 * with Gson and is returned to the page as a single-line JSON string.
 */
package me.ele.noah.plugins;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import me.ele.needle.api.utils.GsonUtils;
import me.ele.noah.NoahInitializer;
import me.ele.noah.ProviderManager;
import me.ele.noah.bridge.NativeBridge;
import me.ele.noah.util.StringUtils;

import org.json.JSONObject;

/**
 * 扫码控件
 */
public class Scancode extends WVApiPlugin {

    @Override
    protected boolean execute(String action, String params, final WVCallBackContext context) {

        if ("scan".equals(action)) {
            NativeBridge.ScanRequest scanRequest = null;
            // On a parse failure scanRequest stays null and is still passed to the bridge.
            try {
                JSONObject jsonObject = new JSONObject(params);
                String type = jsonObject.getString("type");
                scanRequest = new NativeBridge.ScanRequest();
                scanRequest.type = type;
            } catch (Exception e) {
                e.printStackTrace();
            }

            NativeBridge bridge = (NativeBridge) NoahInitializer.getApi().getProvider(NativeBridge.class.getName());
            if (bridge != null) {
                // The callback may run after execute has returned, which is why context is final;
                // execute itself returns true at once.
                bridge.scan(scanRequest, new ProviderManager.ProviderCallback<NativeBridge.ScanResult2>() {

                    @Override
                    public void onResult(NativeBridge.ScanResult2 result) {
                        if (result == null) {
                            context.error();
                            return;
                        }
                        String json = GsonUtils.getInstance().getGson().toJson(result);
                        // Newlines are stripped from the JSON before it goes back to the page; an
                        // empty result counts as an error.
                        json = StringUtils.removeNewlines(json);
                        if (!TextUtils.isEmpty(json))
                            context.success(json);
                        else {
                            context.error();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        context.error();
                    }
                });
            } else {
                context.error();
            }

            return true;

        }
        return false;
    }
}

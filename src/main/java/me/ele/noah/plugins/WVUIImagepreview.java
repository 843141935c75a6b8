/*
 * Opens a native image preview from a page. A JSON list of image addresses and a start index are
 * parsed and passed to the host's ImagePreviewer provider.
 */
package me.ele.noah.plugins;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import me.ele.noah.NoahInitializer;
import me.ele.noah.bridge.ImagePreviewer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 展示图片
 */
public class WVUIImagepreview extends WVApiPlugin {

    @Override
    protected boolean execute(String action, String params, WVCallBackContext context) {
        if ("showImagepreview".equals(action)) {
            String[] images = null;
            int trIndex = 0;
            // Parsing errors are only logged. A missing images array leaves images null; a missing
            // index leaves trIndex at 0 with the list intact. In both cases the preview is still
            // requested.
            try {
                JSONObject jsonObject = new JSONObject(params);
                JSONArray array = jsonObject.getJSONArray("images");
                images = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    images[i] = array.getString(i);
                }
                int index = jsonObject.getInt("index");
                trIndex = index;
            } catch (Exception e) {
                e.printStackTrace();
            }

            ImagePreviewer previewer = (ImagePreviewer) NoahInitializer.getApi().getProvider(ImagePreviewer.class.getName());
            if (previewer != null) {
                previewer.show(images, trIndex);
                context.success();
            } else {
                context.error();
            }
            return true;
        }
        return false;
    }
}

/*
 * Builds a plain-text send intent from the content and the image link, opens the system chooser
 * titled with the page title, and reports success or failure to the JS caller.
 */
package me.ele.nebula.adapter.popup;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

/**
 * Shares a page's title, text and image link through the system share sheet.
 */
public class SharePopup {
    private final Activity activity;

    public SharePopup(Activity activity) {
        this.activity = activity;
    }

    public void share(int type, String content, String imageUrl, String title, boolean isEnablePersonalizedContent,
                      WVCallBackContext callBackContext) {
        // Joins the non-empty parts with a newline: content "Hi" and image "u" give "Hi\nu", a
        // single part is sent alone, and with neither part the text is empty.
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(content)) {
            text.append(content);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(imageUrl);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            // Success only means the chooser was started, not that anything was actually shared.
            activity.startActivity(Intent.createChooser(intent, title));
            callBackContext.success();
        } catch (ActivityNotFoundException e) {
            callBackContext.error();
        }
    }
}

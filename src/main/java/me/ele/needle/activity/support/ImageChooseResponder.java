/*
 * Declares what an image-choosing host provides: its Activity, handlers for a picked Uri or a
 * cancel, and slots for single or multiple upload ValueCallbacks.
 */
package me.ele.needle.activity.support;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;

public interface ImageChooseResponder {
    Activity getContext();

    void operateValueCallback(Uri results);

    void onCancel();

    void onUploadMessage(ValueCallback<Uri> uploadMessage);

    void onUploadMessages(ValueCallback<Uri[]> uploadMessage);

    void onUploadImageUri(Uri uri);
}

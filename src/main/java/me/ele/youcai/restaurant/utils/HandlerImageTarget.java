/*
 * Displays a loaded bitmap in an optional ImageView and then forwards that bitmap to a Handler, so
 * other code can react once the image has arrived. A null view is skipped, but the handler is
 * always used.
 */
package me.ele.youcai.restaurant.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public final class HandlerImageTarget extends SimpleTarget<Bitmap> {

    public final ImageView view;

    public final Handler handler;

    public HandlerImageTarget(ImageView view, Handler handler) {
        this.view = view;
        this.handler = handler;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        showBitmap(bitmap, glideAnimation);
    }

    public void showBitmap(Bitmap bitmap, GlideAnimation glideAnimation) {
        if (null != view) {
            view.setImageBitmap(bitmap);
        }

        // Receivers can recognise this message by what == 1. obj carries the same bitmap that was
        // just shown.
        Message message = new Message();
        message.what = 1;
        message.obj = bitmap;
        // sendMessage queues the message for the handler's own thread instead of running anything
        // here.
        handler.sendMessage(message);
    }
}

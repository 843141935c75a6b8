/*
 * Writes each bitmap that Glide finishes loading into one fixed file as JPEG. onResourceReady
 * passes the bitmap to saveAsJpeg, which overwrites the file. Any write failure is printed and
 * then swallowed, so the caller gets no signal that the file was not written.
 */
package me.ele.youcai.restaurant.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;

public final class BitmapFileTarget extends SimpleTarget<Bitmap> {

    public final File file;

    public BitmapFileTarget(File file) {
        this.file = file;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        saveAsJpeg(resource, glideAnimation);
    }

    /**
     * The animation argument is not used here. The bitmap is encoded straight into a new stream on
     * the file, which replaces any earlier content.
     */
    public void saveAsJpeg(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        try {

            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // Quality 100 is the top of the 0–100 JPEG scale, giving the least lossy output.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

        } catch (Exception e) {

            e.printStackTrace();

        }
    }
}

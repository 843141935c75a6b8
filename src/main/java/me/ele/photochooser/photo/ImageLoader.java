/*
 * Two calls: show one image at a target size with a placeholder, and clear whatever cache the
 * implementation keeps.
 */
package me.ele.photochooser.photo;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Loads picture thumbnails for the picker; the app supplies its own image loading.
 */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView target, Drawable placeholder, int width, int height);

    void clearCache();
}

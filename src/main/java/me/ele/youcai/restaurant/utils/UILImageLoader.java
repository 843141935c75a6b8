/*
 * Adapts the photo chooser's ImageLoader to ImageDisplayHelper, using the injected Application to
 * initialise the helper on each call. displayImage converts the target width and height from
 * pixels to dp against the activity, then displays the image with a fixed default drawable.
 */
package me.ele.youcai.restaurant.utils;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.ele.photochooser.photo.ImageLoader;
import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;

@Singleton
public class UILImageLoader implements ImageLoader {

    public List<String> imagePaths = new ArrayList<>();

    @Inject
    public UILImageLoader() {
    }

    @Inject
    public Application application;

    @Override
    public void displayImage(Activity activity, String path, ImageView target, Drawable placeholder, int width, int height) {
        ImageDisplayHelper.init(application)
                .displayWithSize(target, path, ViewUtils.px2dp(activity, width),
                        ViewUtils.px2dp(activity, height), R.drawable.ic_gf_default_photo);
    }

    @Override
    public void clearCache() {
        // The collected paths are handed to prefetchAll first, then the list is emptied, so each
        // path is passed on only once.
        ImageDisplayHelper.init(application).prefetchAll(imagePaths);
        imagePaths.clear();
    }
}

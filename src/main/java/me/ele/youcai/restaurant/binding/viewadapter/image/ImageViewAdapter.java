/*
 * One static binding setter that forwards the view, url and placeholder resource to
 * ImageDisplayHelper, initialised with the image view's own context.
 */
package me.ele.youcai.restaurant.binding.viewadapter.image;

import android.widget.ImageView;

import me.ele.wp.common.commonutils.image.ImageDisplayHelper;

/**
 * Binding adapter: loads the url into the image view, showing the placeholder until it arrives
 * (and for an empty url).
 */
public class ImageViewAdapter {

    public static void loadImage(ImageView imageView, String url, int placeholderRes) {
        ImageDisplayHelper.init(imageView.getContext()).displayWithPlaceholder(imageView, url, placeholderRes);
    }
}

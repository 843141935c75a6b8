/*
 * Shows a Glide-loaded bitmap as a circle by wrapping it in a RoundedBitmapDrawable with circular
 * mode on. The base class is built with the first ImageView, but setResource draws into the view
 * given as the third argument, so the two need not be the same.
 */
package me.ele.youcai.restaurant.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public final class CircularBytesImageTarget extends BitmapImageViewTarget {

    public final Context context;

    public final ImageView imageView;

    /**
     * context provides the Resources that the factory uses to match the drawable to screen
     * density.
     */
    public CircularBytesImageTarget(ImageView imageView, Context context, ImageView view) {
        super(imageView);

        this.context = context;
        this.imageView = view;
    }

    @Override
    public void setResource(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        // Circular mode clips the image to a round shape whose radius is half of the bitmap's
        // smaller side.
        circularBitmapDrawable.setCircular(true);
        imageView.setImageDrawable(circularBitmapDrawable);
    }
}

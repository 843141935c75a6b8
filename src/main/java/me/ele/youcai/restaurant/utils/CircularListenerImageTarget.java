/*
 * Renders each loaded bitmap as a round image. Glide calls setResource, which wraps the bitmap in
 * a circular RoundedBitmapDrawable and places it on the explicitly passed view. The view given to
 * the superclass is used only for Glide's own target bookkeeping.
 */
package me.ele.youcai.restaurant.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public final class CircularListenerImageTarget extends BitmapImageViewTarget {

    public final Context context;

    public final ImageView imageView;

    public CircularListenerImageTarget(ImageView imageView, Context context, ImageView view) {
        super(imageView);

        this.context = context;
        this.imageView = view;
    }

    @Override
    public void setResource(Bitmap resource) {
        // Resources from context set the drawable's target density, so the circle is drawn at the
        // right size on the screen.
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        imageView.setImageDrawable(circularBitmapDrawable);
    }
}

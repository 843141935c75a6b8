/*
 * Replaces the default bitmap display of a Glide view target with a circular drawable. setResource
 * builds a RoundedBitmapDrawable from the loaded bitmap using the context's Resources, switches it
 * to circular and sets it on the view that was passed third to the constructor.
 */
package me.ele.youcai.restaurant.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public final class CircularImageTarget extends BitmapImageViewTarget {

    public final Context context;

    public final ImageView imageView;

    public CircularImageTarget(ImageView imageView, Context context, ImageView view) {
        super(imageView);

        this.context = context;
        this.imageView = view;
    }

    /**
     * This override does not call the superclass, so the plain bitmap is never set on any view.
     * Only the round drawable is shown.
     */
    @Override
    public void setResource(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        imageView.setImageDrawable(circularBitmapDrawable);
    }
}

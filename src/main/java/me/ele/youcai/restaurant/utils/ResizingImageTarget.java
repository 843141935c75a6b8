/*
 * Sizes an ImageView to a loaded bitmap's dimensions, scaled down to fit a box of 141 by 120 dp,
 * and then shows the bitmap. onResourceReady passes the bitmap to resizeLayout. resizeLayout
 * computes the size, writes it into the view's existing layout params and sets the image. The
 * context is used only to convert the dp limits to pixels.
 */
package me.ele.youcai.restaurant.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public final class ResizingImageTarget extends SimpleTarget<Bitmap> {
    public final ImageView view;

    public final Context context;

    public ResizingImageTarget(ImageView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        resizeLayout(bitmap, glideAnimation);
    }

    /**
     * Bitmaps smaller than the box keep their own pixel size, because the code only shrinks and
     * never enlarges.
     */
    public void resizeLayout(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {

        ViewGroup.LayoutParams params = view.getLayoutParams();

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // If these convert to 282 and 240 px, a 564×300 bitmap first becomes 282 wide and
        // 300*282/564 = 150 tall, which already fits.
        int maxImageViewWidth = DensityUtils.dpToPx(context, 141.0F);
        int maxImageViewHeight = DensityUtils.dpToPx(context, 120.0F);

        int imageViewWidth = bitmapWidth;
        int imageViewHeight = bitmapHeight;

        // Shrink to fit within the maximum box, keeping the aspect ratio
        if (bitmapWidth > maxImageViewWidth) {
            imageViewWidth = maxImageViewWidth;
            imageViewHeight = bitmapHeight * imageViewWidth / bitmapWidth;
        }

        // The height check runs on the already reduced size. For example, a 200×480 bitmap becomes
        // 200*240/480 = 100 wide and 240 tall. Integer division truncates, so the ratio may be off
        // by a pixel.
        if (imageViewHeight > maxImageViewHeight) {
            imageViewWidth = imageViewWidth * maxImageViewHeight / imageViewHeight;
            imageViewHeight = maxImageViewHeight;
        }

        // setLayoutParams is called again so the view requests a new layout with the changed width
        // and height.
        params.width = imageViewWidth;
        params.height = imageViewHeight;
        view.setLayoutParams(params);
        view.setImageBitmap(bitmap);
    }
}

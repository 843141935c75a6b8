/*
 * An ImageView that shows its drawable with centre-crop scaling and can cut from it a bitmap with
 * the configured width:height ratio. The crop works on the full-resolution source, not on the
 * pixels on screen, so the result does not depend on the view's size.
 */
package me.ele.needle.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows an image and crops the centred part of it that has the viewport's width:height ratio.
 */
public class CropView extends ImageView {
    /**
     * Width divided by height; 1 means a square crop.
     */
    private float viewportRatio = 1f;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setViewportRatio(float ratio) {
        // Zero, negative and NaN ratios are ignored, so crop never divides by zero.
        if (ratio > 0) {
            viewportRatio = ratio;
        }
    }

    /** The centred part of the image with the viewport ratio, or null when there is no image. */
    public Bitmap crop() {
        Bitmap source = sourceBitmap();
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        // Starts from the full width and derives the height; if that is too tall, it uses the full
        // height and derives the width instead. E.g. a 1000x600 image at ratio 1 first gives
        // 1000x1000, which is too tall, so it becomes 600x600 at x offset 200 and y offset 0.
        int cropHeight = Math.round(width / viewportRatio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * viewportRatio);
        }
        // The offsets split the leftover space evenly, and Math.max keeps each size at least 1,
        // since createBitmap rejects zero.
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
    }

    private Bitmap sourceBitmap() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's own bitmap is used directly, without copying it.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size, such as plain colors, cannot be rasterized here, so
        // crop returns null for them.
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}

/*
 * Clips the image to a rounded rectangle matching the view's current size. Each onDraw rebuilds
 * the path from the bounds, clips the canvas and lets ImageView draw, then restores the canvas so
 * the clip does not affect later drawing.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image of a home banner page, drawn with rounded corners (4dp).
 */
public class HomeBannerConerImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public HomeBannerConerImageView(Context context) {
        this(context, null);
    }

    public HomeBannerConerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp in pixels, e.g. 12px at density 3.
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}

/*
 * Drawable that paints only a shadow: its Paint has a transparent color and a shadow layer built
 * from the constructor's radius, offset and color. setBounds derives shadowBounds, an inset
 * rectangle for the shape. draw fills it as a rounded rectangle or a circle depending on shape.
 * ShadowLayout creates one and installs it as its background.
 */
package me.ele.youcai.restaurant.bu.brand;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class ShadowDrawable extends Drawable {

    public Paint shadowPaint;
    /**
     * 1 draws a rounded rectangle and 16 a circle, matching ShadowLayout's SHAPE_ROUND_RECT and
     * SHAPE_CIRCLE; any other value draws nothing.
     */
    public int shape;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public RectF shadowBounds;

    public ShadowDrawable(int shape, int shadowColor, float shadowRadius, float shadowDx, float shadowDy) {
        InstantFixClassMap.get(812, 6413);
        this.shape = shape;
        this.shadowRadius = shadowRadius;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        this.shadowPaint = new Paint();
        this.shadowPaint.setColor(Color.TRANSPARENT);
        this.shadowPaint.setAntiAlias(true);
        this.shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        this.shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        IncrementalChange change = InstantFixClassMap.get(812, 6414);
        if (change != null) {
            change._access$dispatch(6414, new Object[]{this, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)});
        } else {
            super.setBounds(left, top, right, bottom);
            // The shape is inset by the radius and shifted against the offset so the offset,
            // blurred shadow stays within the bounds. Example: bounds 0,0,100,50 with radius 5, dx
            // 2 and dy 3 give 3,2,93,42; drawn shifted by 2,3 that is 5,5,95,45, and the 5 px blur
            // reaches about 0..100 by 0..50.
            this.shadowBounds = new RectF((float) left + this.shadowRadius - this.shadowDx, (float) top + this.shadowRadius - this.shadowDy, (float) right - this.shadowRadius - this.shadowDx, (float) bottom - this.shadowRadius - this.shadowDy);
        }

    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        IncrementalChange change = InstantFixClassMap.get(812, 6415);
        if (change != null) {
            change._access$dispatch(6415, new Object[]{this, canvas});
        } else {
            if (this.shape == 1) {
                // Corner radii are a fixed 10 px in each direction, independent of shadowRadius.
                canvas.drawRoundRect(this.shadowBounds, 10.0F, 10.0F, this.shadowPaint);
            } else if (this.shape == 16) {
                // The circle's diameter is the shorter side, centered in shadowBounds; for
                // example, a 90 by 40 rectangle gives radius 20.
                canvas.drawCircle(this.shadowBounds.centerX(), this.shadowBounds.centerY(), Math.min(this.shadowBounds.width(), this.shadowBounds.height()) / 2.0F, this.shadowPaint);
            }

        }
    }

    @Override
    public void setAlpha(int i) {
        IncrementalChange change = InstantFixClassMap.get(812, 6416);
        if (change != null) {
            change._access$dispatch(6416, new Object[]{this, Integer.valueOf(i)});
        } else {
            this.shadowPaint.setAlpha(i);
        }

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        IncrementalChange change = InstantFixClassMap.get(812, 6417);
        if (change != null) {
            change._access$dispatch(6417, new Object[]{this, colorFilter});
        } else {
            this.shadowPaint.setColorFilter(colorFilter);
        }

    }

    @Override
    public int getOpacity() {
        IncrementalChange change = InstantFixClassMap.get(812, 6418);
        // -3 is PixelFormat.TRANSLUCENT, since the shadow is partly transparent.
        return change != null ? ((Number) change._access$dispatch(6418, new Object[]{this})).intValue() : -3;
    }
}

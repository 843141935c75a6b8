/*
 * Draws one line of text inside a box whose size is fixed by earlier measuring. Callers must call
 * measure with every text the drawable may show before its intrinsic size is read, because width
 * and height stay zero until then. setText only swaps the string and invalidates. The same paint
 * sets the color and size for both measuring and drawing.
 */
package me.ele.components.refresh;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.TypedValue;

class TextDrawable2 extends Drawable {

    private static final float DEFAULT_TEXT_SIZE = 14;

    private static final int DEFAULT_COLOR = 0xFFFFFFFF;

    private Paint paint;

    private Resources resources;

    private float baseline;

    private float textSize;

    @ColorInt
    private int textColor;

    private int textWidth;

    private int textHeight;

    private CharSequence text;

    TextDrawable2(Context context) {
        paint = new Paint();

        resources = context.getResources();
        // 14sp is converted to pixels using the display metrics, so the size follows the display
        // and the user's font scale.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE, resources.getDisplayMetrics());
        textColor = DEFAULT_COLOR;

        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    void setTextColor(@ColorInt int color) {
        textColor = color;
        paint.setColor(color);
    }

    void measure(CharSequence... texts) {

        for (CharSequence text : texts) {
            Rect rect = new Rect();
            paint.getTextBounds(text.toString(), 0, text.length(), rect);

            // Sizes only grow: they keep the largest bounds from this call and from any earlier
            // call.
            textWidth = Math.max(rect.width(), textWidth);
            textHeight = Math.max(rect.height(), textHeight);
        }

        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // This centers the glyphs vertically. With textHeight 20, top -15 and bottom 4, the
        // baseline is (20 - 4 + 15) / 2 = 15.5.
        baseline = (textHeight - metricsInt.bottom - metricsInt.top) / 2.0F;
    }

    void setText(CharSequence text) {
        this.text = text;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        // Zero means measure was never called, or every text it measured had empty bounds.
        if (textWidth == 0) throw new RuntimeException("Invalid width");
        return textWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        if (textHeight == 0) throw new RuntimeException("Invalid height");
        return textHeight;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (text != null && text.length() > 0) {
            // Drawn at x 0, using the baseline worked out in measure.
            canvas.drawText(text, 0, text.length(), 0, baseline, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}

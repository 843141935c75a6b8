/*
 * Draws a run of text as a tag: a filled rounded rectangle with a border in its own colour, the
 * text on top, and horizontal margins around it. getSize reserves the horizontal space and widens
 * the line metrics by the vertical padding. draw then paints into bounds derived from the same
 * measurements, so the two methods must stay in step when the padding or margin rules change.
 */
package me.ele.pay.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {

    private Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    /**
     * Reused on every draw call, so drawing allocates no new rectangle.
     */
    private RectF bounds = new RectF();

    // Mutable fields
    private int backgroundColor;
    private int textColor;
    private int borderColor;

    private float horizontalPadding;
    private float verticalPadding;
    private float leftMargin;
    private float rightMargin;

    private float radius;

    public RoundedBackgroundSpan(
            final int backgroundColor,
            final int textColor,
            final int borderColor,
            final float horizontalPadding,
            final float leftMargin,
            final float rightMargin,
            final float verticalPadding,
            final float radius
    ) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.borderColor = borderColor;
        this.horizontalPadding = horizontalPadding;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.verticalPadding = verticalPadding;
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The rectangle width is the measured text plus padding on both sides; the margins shift
        // its position instead. Example: 40 px of text with 3 px padding gives a 46 px rectangle.
        float spanWidth = paint.measureText(text, start, end) + 2 * horizontalPadding;

        // Vertical padding is inset from the line's top and bottom, which getSize pushed outward
        // by the same amount, so the rectangle fits inside the enlarged line.
        bounds.set(x + leftMargin , top + verticalPadding, x + leftMargin + spanWidth, bottom - verticalPadding);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(bounds, radius, radius, paint);

        // The border is a hairline (stroke width 0) drawn in borderColor, and the style is set
        // back to FILL so later users of the passed-in Paint fill again.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0);
        paint.setColor(borderColor);
        canvas.drawRoundRect(bounds, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(textColor);
        // The text starts after the left margin and padding and keeps the original baseline y.
        int textX = Math.round(x + horizontalPadding + leftMargin);
        paint.getFontMetrics(fontMetrics);
        canvas.drawText(text, start, end, textX, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is null when only the width is requested. Otherwise top and ascent move up, and
        // descent and bottom move down, by the truncated vertical padding so the line is tall
        // enough for the rectangle.
        if (fm != null) {
            paint.getFontMetricsInt(fm);
            fm.top -= (int) verticalPadding;
            fm.ascent -= (int) verticalPadding;
            fm.bottom += (int) verticalPadding;
            fm.descent += (int) verticalPadding;
        }
        // Example: 40 px of text, 3 px padding and 1 px margins give round(40 + 2 * (1 + 3 + 1)) =
        // 50 px reserved.
        return Math.round(paint.measureText(text, start, end) + 2 * (leftMargin + horizontalPadding +rightMargin));
    }


}

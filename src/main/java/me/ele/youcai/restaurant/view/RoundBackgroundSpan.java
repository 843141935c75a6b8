/*
 * A text span that replaces its characters with a tag: a filled rounded rectangle with the text
 * drawn over it in the span's own size and color. getSize reports the tag width and reshapes the
 * line's font metrics to make room for the tag, and draw paints the rectangle and then the text.
 * Radius and paddings are converted from dp when the span is built.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import me.ele.wp.common.commonutils.ViewUtils;

public class RoundBackgroundSpan extends ReplacementSpan {

    public int radius;

    public int paddingX;

    public int paddingY;

    public int mBackgroundColor;

    public int mTextColor;

    public float mTextSize;

    public int magicNumber;

    public static final float TEXT_HEIGHT_WRAPPING = 4.0f;

    public RoundBackgroundSpan(Context context, int mBackgroundColor, int mTextColores, float mTextSize) {
        this.mBackgroundColor = mBackgroundColor;
        mTextColor = mTextColores;
        this.mTextSize = mTextSize;
        this.radius = ViewUtils.dp2px(context, 1.0F);
        this.paddingX = ViewUtils.dp2px(context, 5.0F);
        this.paddingY = ViewUtils.dp2px(context, 1.0F);
        this.magicNumber = ViewUtils.dp2px(context, 2.0F);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Works on a copy, so the size and color changes do not leak into the paint used for the
        // rest of the line.
        Paint p = new Paint(paint);
        p.setTextSize(mTextSize);

        p.setColor(mBackgroundColor);

        float paddingTop = TEXT_HEIGHT_WRAPPING;

        float textHeight = paddingY + mTextSize + paddingY;

        float rectTop = top + 10;
        // Rectangle height is 2 * TEXT_HEIGHT_WRAPPING + 2 * paddingY + mTextSize; with paddingY 3
        // and mTextSize 30 that is 4 + 36 + 4 = 44.
        float rectBottom = rectTop + paddingTop + textHeight + paddingTop;

        RectF rect = new RectF(x, rectTop, x + getTagWidth(text, start, end, p), rectBottom);
        canvas.drawRoundRect(rect, radius, radius, p);

        p.setColor(mTextColor);

        // The baseline sits paddingY plus magicNumber above the rectangle's bottom, inset by
        // paddingX from its left edge.
        canvas.drawText(text, start, end, x + paddingX, rectBottom - paddingY - magicNumber, p);
    }

    private int getTagWidth(CharSequence text, int start, int end, Paint p) {
        // Adds horizontal padding on both sides and rounds; text measuring 40.4px with paddingX 15
        // gives 70.
        return Math.round(paddingX + p.measureText(text.subSequence(start, end).toString()) + paddingX);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint p = new Paint(paint);
        p.setTextSize(mTextSize);

        // fm may be null when only the width is wanted; descent and bottom are zeroed, so the line
        // reserves nothing below the baseline.
        if (fm != null) {
            fm.ascent = -(int) (mTextSize + paddingY * 2 + magicNumber) + 12;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        return getTagWidth(text, start, end, p);
    }
}

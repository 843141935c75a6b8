/*
 * Draws a circular progress gauge whose arc opens at the bottom, with a hint line and a percentage
 * line centred inside it, or a single bitmap in place of all of that. The constructor reads
 * colours, stroke, text size and initial progress from XML attributes, and init() then builds the
 * paints and fixed geometry from those values. onMeasure squares the view and sizes the arc
 * rectangle, which onDraw later uses. setProgress and the colour setters change state and call
 * invalidate() to redraw.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;

import me.ele.youcai.restaurant.R;

public class CircleProgressView extends View {


    /**
     * When non-null, onDraw shows only this bitmap and skips the arc and both text lines.
     */
    private Bitmap couponAcquiredBitmap;

    /**
     * Bounds for both arcs, recomputed in every onMeasure pass so the stroke stays inside the
     * view.
     */
    private RectF rectF;

    private Paint progressPaint;
    private Paint progressBgPaint;
    private Paint textPaint;

    private float textSize;
    /**
     * Half the text line height, used as the vertical step from the hint line to the percentage
     * line.
     */
    private float textHeight;
    private float textY;
    private String textHint;

    /**
     * Fraction in 0..1 of sweepAngle that the foreground arc covers.
     */
    private float progress;
    private int progressColor;
    private int progressBgColor;
    private int stroke;
    private int textColor;
    //起始角度 顺时针为正
    private float startAngle;
    //延拓的角度
    private float sweepAngle;


    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by their index in the styleable array, and each has a fallback
        // default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);

        progress = a.getFloat(5, 0.2f);
        progressColor = a.getColor(1, Color.WHITE);
        progressBgColor = a.getColor(2, Color.GRAY);
        stroke = a.getDimensionPixelSize(0, 8);
        textColor = a.getColor(3, Color.WHITE);
        textSize = a.getDimensionPixelSize(4, 14);

        a.recycle();

        init();
    }

    private void init() {
        progressPaint = createPaint(progressColor);
        progressBgPaint = createPaint(progressBgColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The cast to int comes before the division, so this is integer halving, e.g. descent -
        // top = 19.3 gives ceil 20, then 10.
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.top) / 2;

        textY = 90;

        startAngle = 140;
        // With a start of 140 degrees the sweep is 540 - 280 = 260, so the arc ends at 400 (that
        // is, 40) degrees, leaving a 100-degree gap centred on 90 degrees, the bottom of the
        // circle.
        sweepAngle = 540 - 2 * startAngle;

        rectF = new RectF();

        textHint = getResources().getString(R.string.already_taken);
    }

    /**
     * Both arc paints share the stroke width and round caps, so the arc ends are rounded.
     */
    private Paint createPaint(@ColorInt int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);

        return paint;
    }

    public void setProgressColor(@ColorRes int color) {
        progressColor = ResourcesCompat.getColor(getResources(), color, null);
        progressPaint.setColor(progressColor);

        invalidate();
    }

    public void setProgressBgColor(@ColorRes int color) {
        progressBgColor = ResourcesCompat.getColor(getResources(), color, null);
        progressBgPaint.setColor(progressBgColor);

        invalidate();
    }

    /**
     * Non-positive values become 0.0001, so the foreground arc keeps a tiny positive sweep while
     * getPercent still reports 0%. Values above 1 are stored unchanged.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        if (progress <= 0) {
            this.progress = 0.0001f;
        }

        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        // The view is squared to its smaller side, e.g. 200x150 becomes 150x150.
        int min = measuredWidth > measuredHeight ? measuredHeight : measuredWidth;

        setMeasuredDimension(min, min);

        float halfStroke = progressPaint.getStrokeWidth() / 2;

        // Insetting by half the stroke keeps the stroke inside the view, e.g. stroke 8 on 150 px
        // gives (4, 4, 146, 146).
        rectF.set(halfStroke, halfStroke,
                getMeasuredWidth() - halfStroke, getMeasuredHeight() - halfStroke);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (couponAcquiredBitmap != null) {
            // The shift halves the spare width, which centres the bitmap horizontally at the top
            // edge.
            int start = (getMeasuredWidth() - couponAcquiredBitmap.getWidth()) >> 1;
            canvas.drawBitmap(couponAcquiredBitmap, start, 0, progressPaint);
        } else {
            drawProgress(canvas);
        }
    }

    private void drawProgress(Canvas canvas) {

        // The full-length background arc is drawn first so the progress arc paints over it.
        canvas.drawArc(rectF, startAngle, sweepAngle, false, progressBgPaint);
        canvas.drawArc(rectF, startAngle, sweepAngle * progress, false, progressPaint);

        canvas.drawText(textHint, calTextStart(textHint), textY, textPaint);

        String percent = getPercent();
        // The percentage baseline sits below the hint baseline by half the line height plus the
        // margin_middle dimension.
        canvas.drawText(percent, calTextStart(percent), textY + textHeight + getDefaultTextMargin(), textPaint);
    }

    private float calTextStart(String textHint) {
        return (getMeasuredWidth() - textPaint.measureText(textHint)) / 2;
    }


    private String getPercent() {
        if (progress <= 0f) {
            return "0%";
        } else if (progress >= 1f) {
            return "100%";
        }
        // Truncation, not rounding: 0.456 becomes 45.6, which gives "45%".
        return (int) (progress * 100) + "%";
    }

    private float getDefaultTextMargin() {
        return getResources().getDimensionPixelSize(R.dimen.margin_middle);
    }


    public void setInvalidateProgressDrawable(@DrawableRes int drawable) {
        // A resource id of 0 or below clears the bitmap, so onDraw returns to drawing progress.
        this.couponAcquiredBitmap = drawable > 0 ? BitmapFactory.decodeResource(getResources(), drawable) : null;
        invalidate();
    }

}

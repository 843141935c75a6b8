package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import me.ele.youcai.restaurant.AppResources;

/**
 * 特殊的Coupon分格线.
 */
public class SpecialCouponDividerView extends View {

    /**
     * The M paint.
     */
    public Paint mPaint;

    /**
     * The M radius.
     */
    public int mRadius = 40;
    /**
     * The M dash width.
     */
    public int mDashWidth = 10;
    /**
     * The M line width.
     */
    public float mLineWidth = 10f;
    /**
     * The M line height.
     */
    public float mLineHeight = 20f;
    /**
     * The M line margin.
     */
    public int mLineMargin = 10;
    /**
     * The M circle color.
     */
    public int mCircleColor;
    /**
     * The M line color.
     */
    public int mLineColor;

    /**
     * Instantiates a new Special coupon divider view.
     *
     * @param context the context
     */
    public SpecialCouponDividerView(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Special coupon divider view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public SpecialCouponDividerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new Special coupon divider view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public SpecialCouponDividerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Instantiates a new Special coupon divider view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     * @param defStyleRes  the def style res
     */
    @RequiresApi(api = 21)
    public SpecialCouponDividerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, AppResources.Styleables.SpecialCouponDividerView);
        // Every field is read from attributes here, so the field initializers above are always
        // overwritten. Indices are positions in the styleable array, and each dimension falls back
        // to 10 px.
        mRadius = array.getDimensionPixelSize(1, 10);
        mDashWidth = array.getDimensionPixelSize(3, 10);
        mLineWidth = array.getDimension(4, 10);
        mLineHeight = array.getDimension(0, 10);
        mLineMargin = array.getDimensionPixelSize(5, 10);
        // The circle defaults to transparent and the line to black.
        mCircleColor = array.getColor(2, Color.parseColor("#00000000"));
        mLineColor = array.getColor(6, Color.parseColor("#000000"));
        array.recycle();

        // Circles use the paint's default fill style, so a stroke width of 0 does not affect them.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(0);
        mPaint.setColor(mCircleColor);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode != MeasureSpec.EXACTLY) {
            // The default width is the circle's diameter. For example, a radius of 10 gives a
            // width of 20.
            int defaultWidth = mRadius * 2;
            width = (widthMode == MeasureSpec.AT_MOST) ? Math.min(width, defaultWidth) : defaultWidth;
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            // The default height is two radii plus two margins. For example, radius 10 and margin
            // 10 give 40.
            int defaultHeight = mRadius * 2 + mLineMargin * 2 + 0;
            height = (heightMode == MeasureSpec.AT_MOST) ? Math.min(height, defaultHeight) : defaultHeight;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The color is set again here because drawDashLine() resets the paint on every pass.
        mPaint.setColor(mCircleColor);
        // The circles are centred on the top and bottom edges, so only half of each falls inside
        // the view and cuts a notch.
        canvas.drawCircle(width / 2, 0, mRadius, mPaint);
        canvas.drawCircle(width / 2, height, mRadius, mPaint);

        drawDashLine(canvas, height);
    }

    /**
     * Draw dash line.
     *
     * @param canvas the canvas
     * @param height the height
     */
//画虚线
    private void drawDashLine(Canvas canvas, int height) {
        mPaint.reset();
        mPaint.setColor(mLineColor);
        mPaint.setStrokeWidth(mLineWidth);
        //记录当前状态
        canvas.save();
        // Dashes are added while currentY stays within the height. For example, with radius 10,
        // margin 10, line height 10, dash gap 10 and height 100, currentY takes the values 40, 60,
        // 80 and 100, giving four dashes.
        float currentY = 2 * (mRadius + mLineMargin);

        // Dashes sit at x = mRadius, which is the centre when the width is the default 2 *
        // mRadius.
        float[] pts = new float[]{
                mRadius, mRadius + mLineMargin,
                mRadius, mRadius + mLineMargin + mLineHeight
        };
        while (currentY <= height) {
            canvas.drawLines(pts, mPaint);
            // Each pass moves the canvas down by one dash plus one gap; the save and restore keep
            // this shift out of later drawing.
            canvas.translate(0, mLineHeight + mDashWidth);
            currentY += mLineHeight + mDashWidth;
        }

        //恢复状态
        canvas.restore();
    }

    /**
     * Sets circle color.
     *
     * @param color the color
     */
    public void setCircleColor(int color) {
        mCircleColor = color;
        invalidate();
    }
}

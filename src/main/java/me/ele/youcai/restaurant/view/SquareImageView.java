/*
 * Image view that measures itself as a square and can clip its corners round. onMeasure picks one
 * side from the measure specs and the size measured by super, then uses it for both width and
 * height. onLayout stores the final size in mWidth and mHeight, and onDraw builds a rounded path
 * from those and mRadius, the styleable attribute at index 0. Clipping happens only when the
 * radius is positive and no larger than either side.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import me.ele.youcai.restaurant.AppResources;

/**
 * 显示layoutWigth等宽的view，可以设置等比例的角半径的Imageview.
 */
public class SquareImageView extends android.support.v7.widget.AppCompatImageView {

    /**
     * The M path.
     */
    public Path mPath;
    /**
     * The M radius.
     */
    public int mRadius;
    /**
     * The M width.
     */
    public float mWidth, mHeight;

    /**
     * Instantiates a new Square image view.
     *
     * @param context the context
     */
    public SquareImageView(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Square image view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Instantiates a new Square image view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Init.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public void init(Context context, AttributeSet attrs) {
        mPath = new Path();
        parseAttrs(context, attrs);
    }

    private void parseAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, AppResources.Styleables.SquareImageView);
        // Radius in pixels; the default 0 turns clipping off.
        mRadius = array.getDimensionPixelOffset(0, 0);
        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so the image's own measured size is available for the cases where a spec is
        // not exact.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            // Both exact: the smaller side wins, so 300 by 200 becomes 200 by 200.
            widthSize = widthSize > heightSize ? heightSize : widthSize;
        }

        else if (widthMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.EXACTLY) {
                // Height exact but width not: the smaller of the height spec and the measured
                // height, so spec 200 with measured 150 gives 150.
                widthSize = heightSize > height ? height : heightSize;
            } else {
                // Neither exact: the smaller of the measured width and height.
                widthSize = width > height ? height : width;
            }
        }
        else if (widthSize > width) {
            // Width exact but wider than the measured width: the measured width is used.
            widthSize = width;
        }
        setMeasuredDimension(widthSize, widthSize);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        mWidth = getWidth();
        // onDraw reads these values, so the path always follows the size from the last layout.
        mHeight = getHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A radius of 0, or one larger than a side, skips clipping and draws the image unmasked.
        if (mRadius > 0 && mRadius <= mWidth && mRadius <= mHeight) {
            mPath.reset();
            mPath.moveTo(mRadius, 0);
            mPath.lineTo(mWidth - mRadius, 0);
            // Each quadTo uses the corner point as control, so with a 100 by 100 view and radius
            // 10 the top right corner curves from (90,0) to (100,10).
            mPath.quadTo(mWidth, 0, mWidth, mRadius);
            mPath.lineTo(mWidth, mHeight - mRadius);
            mPath.quadTo(mWidth, mHeight, mWidth - mRadius, mHeight);
            mPath.lineTo(mRadius, mHeight);
            mPath.quadTo(0, mHeight, 0, mHeight - mRadius);
            mPath.lineTo(0, mRadius);
            mPath.quadTo(0, 0, mRadius, 0);
            // The clip is set before super.onDraw, so the image itself is drawn inside the rounded
            // path.
            canvas.clipPath(mPath);
        }
        super.onDraw(canvas);
    }

}

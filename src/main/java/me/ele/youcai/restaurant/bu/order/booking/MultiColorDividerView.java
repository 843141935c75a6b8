/*
 * Draws a strip of slanted parallelogram stripes across the full view width. The stripes alternate
 * between two colours, and the gap after each stripe is filled with a line colour. Sizes and
 * colours are read once from XML attributes at construction. onDraw then rebuilds one shared Path
 * per shape through buildStripe, so the path must be reset before each shape is built. Each
 * constructor chains to the three-argument one, so init always runs.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.AppResources;

/**
 * 多彩分隔条
 */

public class MultiColorDividerView extends View {

    /**
     * 条纹高度
     */
    public float stripeHeight;

    /**
     * 条纹宽度
     */
    public float stripeWidth;

    /**
     * 条纹间隔
     */
    public float stripeGap;

    /**
     * 起始偏移
     */
    public float startOffset;

    /**
     * 颜色1
     */
    public int evenColor;

    /**
     * 颜色2
     */
    public int oddColor;

    /**
     * 分割线颜色
     */
    public int lineColor;

    /**
     * Refreshed from getWidth() on each draw. Nothing else in this class writes it.
     */
    public int viewWidth;

    /**
     * A single path reused for every shape in onDraw, which avoids allocating during drawing.
     */
    public Path stripePath;
    public Paint paint;

    public MultiColorDividerView(Context context) {
        this(context, null);
        InstantFixClassMap.get(2295, 12964);
    }

    public MultiColorDividerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        InstantFixClassMap.get(2295, 12965);
    }

    public MultiColorDividerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InstantFixClassMap.get(2295, 12966);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (InstantFixClassMap.get(2295, 12967) != null) {
            InstantFixClassMap.get(2295, 12967)._access$dispatch(12967, this, context, attrs);
            return;
        }
        stripePath = new Path();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);

        // 读取自定义属性
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (InstantFixClassMap.get(2295, 12968) != null) {
            InstantFixClassMap.get(2295, 12968)._access$dispatch(12968, this, context, attrs);
            return;
        }
        // Attributes are read by index, so positions 0 to 6 must match the order of the
        // MultiColorDividerView styleable array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.Styleables.MultiColorDividerView);
        // getDimension returns the default unchanged, so these fallbacks are raw pixels rather
        // than dp.
        stripeHeight = typedArray.getDimension(0, 5);
        stripeWidth = typedArray.getDimension(1, 19);
        stripeGap = typedArray.getDimension(2, 13);
        startOffset = typedArray.getDimension(3, 3);
        evenColor = typedArray.getColor(4, Color.parseColor("#f8a78b"));
        oddColor = typedArray.getColor(5, Color.parseColor("#a3d0fd"));
        lineColor = typedArray.getColor(6, 0xFFFFFFFF);

        // A TypedArray must be recycled after use. Every value is already copied into the fields
        // at this point.
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (InstantFixClassMap.get(2295, 12969) != null) {
            InstantFixClassMap.get(2295, 12969)._access$dispatch(12969, this, canvas);
            return;
        }
        super.onDraw(canvas);
        viewWidth = getWidth();
        // The stripe period is width plus gap. With the defaults, 19 + 13 = 32, and a 330px view
        // gives 330 / 32 + 1 = 11 stripes. The +1 covers the partial stripe at the right edge. A
        // zero period draws nothing.
        int stripeCount = (stripeWidth + stripeGap == 0) ? 0 : viewWidth / (int) (stripeWidth + stripeGap) + 1;
        for (int i = 0; i < stripeCount; i++) {
            canvas.save();

            // buildStripe appends to the path. Without this reset, the earlier shapes would be
            // painted again in the new colour.
            stripePath.reset();
            buildStripe(false, i);

            // Stripe 0 and other even indices use oddColor, and odd indices use evenColor.
            if (i % 2 == 0) {
                paint.setColor(oddColor);
            } else {
                paint.setColor(evenColor);
            }
            canvas.drawPath(stripePath, paint);

            stripePath.reset();
            // The second shape fills the gap after stripe i in lineColor.
            buildStripe(true, i);
            paint.setColor(lineColor);
            canvas.drawPath(stripePath, paint);

            canvas.restore();
        }
    }

    private void buildStripe(boolean isLine, int i) {
        if (InstantFixClassMap.get(2295, 12970) != null) {
            InstantFixClassMap.get(2295, 12970)._access$dispatch(12970, this, new Boolean(isLine), new Integer(i));
            return;
        }
        // The top edge is shifted right by startOffset, which slants the shape. Take i = 1 with
        // the defaults: the stripe runs from (35,0) to (32,5), (51,5) and (54,0), and its line
        // shape runs from (54,0) to (51,5), (64,5) and (67,0). The contour is left open, and FILL
        // style fills it as a closed shape.
        stripePath.moveTo(startOffset + (stripeWidth + stripeGap) * i + (isLine ? stripeWidth : 0), 0);
        stripePath.lineTo((stripeWidth + stripeGap) * i + (isLine ? stripeWidth : 0), stripeHeight);
        stripePath.lineTo((stripeWidth + stripeGap) * i + stripeWidth + (isLine ? stripeGap : 0), stripeHeight);
        stripePath.lineTo(startOffset + (stripeWidth + stripeGap) * i + stripeWidth + (isLine ? stripeGap : 0), 0);
    }
}

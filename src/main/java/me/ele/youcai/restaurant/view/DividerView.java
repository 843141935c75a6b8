/*
 * Draws one dashed line through the middle of the view, either horizontal or vertical. Dash and
 * gap lengths, stroke thickness, color and orientation are read from XML attributes once, at
 * construction; onDraw only places the line.
 */
package me.ele.youcai.restaurant.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import me.ele.youcai.restaurant.AppResources;
import me.ele.youcai.restaurant.R;

public class DividerView extends View {

    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    public Paint paint;
    public int dashWidth;
    public float center;

    public int orientation;

    public DividerView(Context context) {
        super(context);
        init(null);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DividerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.Styleables.DividerView);
        int lineWidth, spaceWidth, color;
        try {
            lineWidth = a.getDimensionPixelSize(2, 0);
            spaceWidth = a.getDimensionPixelSize(1, 0);
            // Stroke thickness defaults to the one_px dimension; dash and gap lengths default to
            // 0.
            dashWidth = a.getDimensionPixelSize(3, getResources().getDimensionPixelSize(R.dimen.one_px));
            color = a.getColor(0, getResources().getColor(R.color.color_ccc));

            // Any value other than 0 makes onDraw draw a vertical line.
            orientation = a.getInt(4, ORIENTATION_HORIZONTAL);
        } finally {
            a.recycle();
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dashWidth);
        // DashPathEffect draws the first interval and skips the second, so spaceWidth (index 1)
        // sets the dash length and lineWidth (index 2) sets the gap.
        paint.setPathEffect(new DashPathEffect(new float[]{spaceWidth, lineWidth}, 0));
        // Renders this view in software so the dash effect is applied when the line is drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (orientation == ORIENTATION_HORIZONTAL) {
            // The line spans the full width at half the height: for a view 10 px tall, center is
            // 5, and the stroke spreads evenly around it.
            center = getHeight() * 0.5f;
            canvas.drawLine(0, center, getWidth(), center, paint);
        } else {
            center = getWidth() * 0.5f;
            canvas.drawLine(center, 0, center, getHeight(), paint);
        }
    }
}

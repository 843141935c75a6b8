// Stand-in for the HappyBubble library (com.xujiaji:happy-bubble, not served): the bubble frame drawn around a dialog's content.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A rounded box with a small pointer ("look") on its bottom edge, pointing at the view the
 * bubble belongs to. Children sit inside the box.
 */
public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();
    private int bubbleRadius;
    private int lookLength;
    private int bubbleColor = Color.WHITE;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setBubbleRadius(int bubbleRadius) {
        this.bubbleRadius = bubbleRadius;
        invalidate();
    }

    public void setLookLength(int lookLength) {
        this.lookLength = lookLength;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), lookLength);
        invalidate();
    }

    public void setBubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
        invalidate();
    }

    public int getLookLength() {
        return lookLength;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight() - lookLength;
        box.set(0, 0, getWidth(), bottom);
        path.reset();
        path.addRoundRect(box, bubbleRadius, bubbleRadius, Path.Direction.CW);
        float cx = getWidth() / 2f;
        // The look is always drawn on the bottom edge here, whereas HappyBubble's BubbleLayout can
        // put it on any side.
        path.moveTo(cx - lookLength, bottom);
        path.lineTo(cx, getHeight());
        path.lineTo(cx + lookLength, bottom);
        path.close();
        paint.setColor(bubbleColor);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}

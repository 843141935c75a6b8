// Stand-in for the labelview library (com.lid.lib, jitpack only): a TextView with a coloured corner label carrying a short text.
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

public class LabelTextView extends TextView {

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String labelText = "";

    public LabelTextView(Context context) {
        this(context, null);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The library's XML label attributes, such as label_text and label_backgroundColor, are not
     * read here: the label starts empty with a fixed blue background and changes only through the
     * setters.
     */
    public LabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        labelPaint.setColor(0xFF4A90E2);
        labelTextPaint.setColor(Color.WHITE);
        labelTextPaint.setTextAlign(Paint.Align.CENTER);
        labelTextPaint.setTextSize(getTextSize() * 0.7f);
    }

    public void setLabelText(String text) {
        this.labelText = text == null ? "" : text;
        invalidate();
    }

    public void setLabelBackgroundColor(int color) {
        labelPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Whatever the library's orientation and size settings, this stub always draws a top-left
        // triangle whose legs are half the view's shorter side.
        float size = Math.min(getWidth(), getHeight()) / 2f;
        if (size <= 0 || labelText.isEmpty()) {
            return;
        }
        // a triangle in the top-left corner with the label text along it
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(size, 0);
        path.lineTo(0, size);
        path.close();
        canvas.drawPath(path, labelPaint);
        canvas.save();
        canvas.rotate(-45, size / 3f, size / 3f);
        canvas.drawText(labelText, size / 3f, size / 3f, labelTextPaint);
        canvas.restore();
    }
}

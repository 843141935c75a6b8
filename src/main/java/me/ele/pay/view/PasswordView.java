/*
 * Numeric password box that hides its real text and draws six bordered cells instead, with one
 * filled dot per entered character. Text is shrunk to size 1 and masked, selection and long-click
 * are off, and the caret is kept at the end; styled attributes supply the border and dot colours
 * and the dot radius.
 */
package me.ele.pay.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import me.ele.pay.StyleableResources;

public class PasswordView extends EditText {

  Paint borderPaint = new Paint();
  Paint dotPaint = new Paint();
  int dotSize;

  PasswordTypedListener typedListener;

  public PasswordView(Context context) {
    super(context);
    initView(context, null);
  }

  public PasswordView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public PasswordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(context, attrs);
  }

  @Override protected void onSelectionChanged(int selStart, int selEnd) {
    super.onSelectionChanged(selStart, selEnd);
    // Any tap or move that puts the caret before the end is pushed back to the end, so input can
    // only change at the tail.
    if (selStart < length()) {
      setSelection(length());
    }
  }

  public void initView(Context context, AttributeSet attrs) {
    setBackgroundColor(Color.TRANSPARENT);
    setLongClickable(false);
    setClickable(false);
    setTextIsSelectable(false);
    setCursorVisible(false);
    setTextSize(1);
    setCustomSelectionActionModeCallback(new SelectionCallback(this));
    setTransformationMethod(PasswordTransformationMethod.getInstance());

    // Without attributes the paints keep their defaults and dotSize stays 0.
    if (attrs != null) {
      TypedArray typedArray =
          context.obtainStyledAttributes(attrs, StyleableResources.PasswordView);
      borderPaint
          .setColor(typedArray.getColor(StyleableResources.PasswordView_borderColor, Color.LTGRAY));
      borderPaint.setStrokeWidth(0);
      dotPaint.setAntiAlias(true);
      dotPaint
          .setColor(typedArray.getColor(StyleableResources.PasswordView_dotColor, Color.DKGRAY));
      // The fallback 4 is in pixels, not dp.
      dotSize = typedArray.getDimensionPixelSize(StyleableResources.PasswordView_dotSize, 4);
      typedArray.recycle();
    }

    setInputType(InputType.TYPE_CLASS_PHONE);
    setTransformationMethod(PasswordTransformationMethod.getInstance());

    setBackgroundResource(android.R.color.transparent);
    InputFilter[] filters = new InputFilter[] { new PasswordInputFilter(this) };
    setFilters(filters);

    addTextChangedListener(new PasswordTextWatcher(this));
  }

  /**
   * Example: a measured width of 200 becomes (199 / 6) * 6 + 1 = 33 * 6 + 1 = 199, leaving
   * 33-pixel cells.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Round the width down so that it splits evenly into six cells plus the closing border line
    setMeasuredDimension((getMeasuredWidth() - 1) / 6 * 6 + 1, getMeasuredHeight());
  }

  @Override protected void onDraw(Canvas canvas) {
    // w is the cell width from the rounding in onMeasure; the loop's last line at 6 * w falls on
    // the final pixel column.
    int w = (getMeasuredWidth() - 1) / 6, h = getHeight(), fw = getWidth();
    canvas.drawLine(0, 0, fw, 0, borderPaint);
    canvas.drawLine(0, h - 1, fw, h - 1, borderPaint);

    for (int i = 0; i <= 6; i++) {
      canvas.drawLine(i * w, 0, i * w, h - 1, borderPaint);
    }

    // One dot per character, centred in its cell: with w = 33 the third dot (i = 2) sits at x = 66
    // + 16 = 82.
    for (int i = 0; i < getText().length(); i++) {
      canvas.drawCircle(i * w + w / 2, h / 2, dotSize, dotPaint);
    }
  }

  public void setOnPasswordTypedListener(PasswordTypedListener listener) {
    typedListener = listener;
  }
}

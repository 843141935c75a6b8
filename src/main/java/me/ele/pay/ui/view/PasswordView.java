/*
 * Six-digit PIN entry field drawn as a row of six boxes, with one filled dot per typed character
 * instead of the text. init hides the cursor, selection, copy-paste menu and real characters. It
 * also limits input to six characters from a phone keypad and calls the registered listener once
 * the length reaches six. onMeasure trims the width so it divides into six equal cells plus one
 * pixel, and onDraw relies on that split.
 */
package me.ele.pay.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import me.ele.pay.ui.R2;

public class PasswordView extends AppCompatEditText {

    Paint borderPaint = new Paint();
    Paint dotPaint = new Paint();
    /**
     * Dot radius in pixels. It defaults to 4 only when XML attributes are present; without them it
     * stays 0 and both paints keep their default black color.
     */
    int dotSize;

    public PasswordView(Context context) {
        super(context);
        init(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Pins the caret to the end: any selection starting earlier is moved to length(), so
        // editing only appends or deletes at the end.
        if (selStart < length()) {
            setSelection(length());
        }
    }

    public void init(Context context, AttributeSet attrs) {
        setBackgroundColor(Color.TRANSPARENT);
        setLongClickable(false);
        setClickable(false);
        setTextIsSelectable(false);
        setCursorVisible(false);
        // The real text is never rendered, because onDraw does not call super. The tiny size keeps
        // the text from affecting layout.
        setTextSize(1);
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            // Returning false refuses to create the selection action mode, so no copy or paste
            // menu appears.
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
                return;
            }
        });

        setTransformationMethod(PasswordTransformationMethod.getInstance());

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R2.Styleables.PasswordView);
            borderPaint.setColor(ta.getColor(R2.Styleables.PasswordView_borderColor, 0xffcccccc));
            // Stroke width 0 draws hairlines, one pixel wide regardless of canvas scale.
            borderPaint.setStrokeWidth(0);

            dotPaint.setAntiAlias(true);
            dotPaint.setColor(ta.getColor(R2.Styleables.PasswordView_dotColor, 0xff444444));
            // Used as the circle radius in onDraw.
            dotSize = ta.getDimensionPixelSize(R2.Styleables.PasswordView_dotSize, 4);

            ta.recycle();
        }

        // TYPE_CLASS_PHONE brings up a phone-style numeric keypad.
        setInputType(InputType.TYPE_CLASS_PHONE);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        setBackgroundResource(android.R.color.transparent);

        // The LengthFilter caps the text at six characters, so no more than six dots are ever
        // drawn.
        setFilters(new InputFilter[]{new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return source.toString().replaceAll("", "");
            }
        }, new InputFilter.LengthFilter(6)});

        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                // Because of the length filter this means exactly six, and it fires on every text
                // change while the field is full. setOnPasswordTypedListener must therefore be
                // called before the sixth character arrives.
                if (s.length() >= 6) {
                    listener.onPasswordTyped(s.subSequence(0, 6).toString());
                }
            }
        });

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width becomes a multiple of six plus one, e.g. measured 400 gives (399 / 6) * 6 + 1 = 66
        // * 6 + 1 = 397.
        setMeasuredDimension((getMeasuredWidth() - 1) / 6 * 6 + 1, getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();

        // Same cell width as onMeasure: 397 gives 66.
        int splitWidth = (getMeasuredWidth() - 1) / 6;

        canvas.drawLine(0, 0, width, 0, borderPaint);
        // The bottom border sits at height - 1 so it stays inside the view.
        canvas.drawLine(0, height - 1, width, height - 1, borderPaint);
        // Seven dividers (i = 0 to 6) bound six cells, e.g. at x = 0, 66, ..., 396, the last pixel
        // kept by onMeasure.
        for (int i = 0; i <= 6; i++) {
            canvas.drawLine(i * splitWidth, 0, i * splitWidth, height - 1, borderPaint);
        }

        for (int i = 0; i < getText().length(); i++) {
            // Dot i is centred in cell i using integer division: with a cell width of 66, dot 0
            // sits at x = 33 and dot 1 at x = 99, with y at half the height.
            canvas.drawCircle(splitWidth * i + splitWidth / 2, height / 2, dotSize, dotPaint);
        }

    }

    public interface OnPasswordTypedListener {
        void onPasswordTyped(String password);
    }

    OnPasswordTypedListener listener;

    public void setOnPasswordTypedListener(OnPasswordTypedListener listener) {
        this.listener = listener;
    }
}

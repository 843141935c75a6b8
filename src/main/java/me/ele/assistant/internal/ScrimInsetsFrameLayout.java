/*
 * FrameLayout that records the system window insets it receives and paints a foreground drawable
 * over those edge bands after drawing its children. The constructor reads the drawable from styled
 * attributes, with a library default style, and installs an insets listener. The listener lets a
 * subclass react through applyWindowInsets and stores the four system window insets. It turns
 * drawing on only when there is something to paint, then consumes the insets so children do not
 * receive them. draw fills the top, bottom, left and right bands with the drawable.
 */
package me.ele.assistant.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import me.ele.assistant.R;

public class ScrimInsetsFrameLayout extends FrameLayout {

    private Drawable insetForeground;
    private Rect insets;
    /**
     * Reused for each band so draw allocates nothing.
     */
    private Rect tempRect = new Rect();

    public ScrimInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray arr = context.obtainStyledAttributes(attrs,
                R.styleable.ScrimInsetsFrameLayout, defStyle, R.style.Assistant_Widget_ScrimInsetsFrameLayout);
        insetForeground = arr.getDrawable(R.styleable.ScrimInsetsFrameLayout_insetForeground);
        arr.recycle();

        // Drawing stays off until the listener has insets to paint and a drawable.
        setWillNotDraw(true);

        ViewCompat.setOnApplyWindowInsetsListener(this, new android.support.v4.view.OnApplyWindowInsetsListener() {

            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // Created on the first inset dispatch; until then draw paints no bands.
                if (ScrimInsetsFrameLayout.this.insets == null) {
                    ScrimInsetsFrameLayout.this.insets = new Rect();
                }

                // The listener is registered on this view, so v is this layout and the subclass
                // hook is reached; its return value is what gets recorded.
                if (v instanceof ScrimInsetsFrameLayout) {
                    insets = ((ScrimInsetsFrameLayout) v).applyWindowInsets(insets);
                }

                ScrimInsetsFrameLayout.this.insets.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                        insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                // Drawing is switched on only when the recorded rect is non-empty and a drawable
                // exists.
                setWillNotDraw(ScrimInsetsFrameLayout.this.insets.isEmpty() || insetForeground == null);
                ViewCompat.postInvalidateOnAnimation(ScrimInsetsFrameLayout.this);
                // Consuming the insets means descendants receive zero system window insets.
                return insets.consumeSystemWindowInsets();
            }
        });
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);

        int width = getWidth();
        int height = getHeight();

        if (insets != null) {
            if (insetForeground == null) {
                return;
            }

            int sc = canvas.save();
            // Translating by the scroll offset keeps the bands fixed to the visible edges when the
            // content is scrolled.
            canvas.translate(getScrollX(), getScrollY());

            // Top
            tempRect.set(0, 0, width, insets.top);
            insetForeground.setBounds(tempRect);
            insetForeground.draw(canvas);

            // Bottom
            tempRect.set(0, height - insets.bottom, width, height);
            insetForeground.setBounds(tempRect);
            insetForeground.draw(canvas);

            // Left
            tempRect.set(0, insets.top, insets.left, height - insets.bottom);
            insetForeground.setBounds(tempRect);
            insetForeground.draw(canvas);

            // Right
            tempRect.set(width - insets.right, insets.top, width, height - insets.bottom);
            insetForeground.setBounds(tempRect);
            insetForeground.draw(canvas);

            // Restores the canvas to its state before the translate.
            canvas.restoreToCount(sc);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (insetForeground != null) {
            // The callback lets an animated or changing drawable invalidate this view; it is
            // cleared on detach so the drawable stops referring to the view.
            insetForeground.setCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (insetForeground != null) {
            insetForeground.setCallback(null);
        }
    }

    /**
     * Default hook returns the insets unchanged; subclasses override it to apply padding or adjust
     * what is recorded.
     */
    public WindowInsetsCompat applyWindowInsets(WindowInsetsCompat insets) {
        return insets;
    }
}

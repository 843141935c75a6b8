package me.ele.youcai.restaurant.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * view宽高一致的相对布局.
 */
public class SquareRelativeLayout extends RelativeLayout {

    /**
     * Instantiates a new Square relative layout.
     *
     * @param context the context
     */
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    /**
     * Instantiates a new Square relative layout.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new Square relative layout.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Instantiates a new Square relative layout.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     * @param defStyleRes  the def style res
     */
    @TargetApi(21)
    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both axes, so the height is measured under the width's
        // constraint. With an exact width the layout comes out square, and its children are
        // measured against a height equal to that width. With any other width mode the height is
        // only bounded by that width, not made equal to it.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

/*
 * Lays children out in a grid of numColumn columns. Each child is measured at exactly childWidth,
 * rows are separated by horizontalDivider, and the width left over after padding and children is
 * spread evenly between columns. The layout's height is computed from the first child's measured
 * height alone, so every row is assumed to be as tall as that child. The constructor reads the
 * styleable by index: 0 is the column count (default 2), 1 the child width and 2 the row gap, all
 * defaulting to 0 except the count.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import me.ele.youcai.restaurant.AppResources;

/**
 * 按列数排列的网格布局，子控件宽度固定，列间距自动撑开
 */
public class StretchedLayout extends ViewGroup {
    /**
     * Must be at least 1: onMeasure divides by it and onLayout takes the modulo.
     */
    public int numColumn;

    public int childWidth;
    public int horizontalDivider;

    public StretchedLayout(Context context) {
        this(context, null);
    }

    public StretchedLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StretchedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, AppResources.Styleables.StretchedLayout, defStyleAttr, 0);
        childWidth = array.getDimensionPixelSize(1, 0);
        horizontalDivider = array.getDimensionPixelSize(2, 0);
        numColumn = array.getInteger(0, 2);
        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cc = getChildCount();

        //each child's width
        int width = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);

        for (int i = 0; i < cc; i++) {
            ViewGroup.LayoutParams layoutParams = getChildAt(i).getLayoutParams();

            // WRAP_CONTENT and MATCH_PARENT children get this layout's own height spec unchanged; a
            // fixed height is forced as exact.
            int height = heightMeasureSpec; //wrap_content, match_parent

            if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                height = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
            }

            // 对每个View测绘
            getChildAt(i).measure(width, height);
        }

        //自己的测绘
        if (cc > 0) {
            // Rounds up. Example: 5 children in 2 columns give 2 + 1 = 3 rows.
            int rows = cc / numColumn + ((cc % numColumn == 0) ? 0 : 1);
            //单行高度
            int rh = getChildAt(0).getMeasuredHeight();
            // Example: row height 100, row gap 10, no padding, 3 rows gives 300 + 20 = 320.
            int matchedHeight = rh * rows + horizontalDivider * (rows - 1) + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), matchedHeight);
        } else {
            // A height spec of 0 is unspecified with size 0, so an empty layout takes its minimum
            // height.
            super.onMeasure(widthMeasureSpec, 0);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int startLeft = getPaddingLeft();
        int startTop = getPaddingTop();
        int endRight = getPaddingRight();
        int currentTop = -1;
        int dividerHorizontal = 0;
        if (numColumn > 1) {
            // Spreads the leftover width over numColumn - 1 gaps. Example: width 720, no padding,
            // childWidth 200, 3 columns gives (720 - 600) / 2 = 60. With one column the gap stays
            // 0.
            dividerHorizontal = (getMeasuredWidth() - startLeft - endRight - childWidth * numColumn) / (numColumn - 1);
        }
        for (int index = 0; index < getChildCount(); index++) {
            View view = getChildAt(index);
            // Column index; since currentTop starts at -1, the first child of each row advances
            // it, so the first row is row 0.
            int howToMove = index % numColumn;
            if (howToMove == 0) {
                currentTop++;
            }
            int left = startLeft + howToMove * (view.getMeasuredWidth() + dividerHorizontal);
            int top = startTop + currentTop * (view.getMeasuredHeight() + horizontalDivider);
            view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
            if (howToMove >= numColumn) {
                currentTop++;
            }
        }
    }

    /**
     * requestLayout makes the new count take effect in the next measure and layout.
     */
    public void setNumColumn(int numColumn) {
        this.numColumn = numColumn;
        requestLayout();
    }
}

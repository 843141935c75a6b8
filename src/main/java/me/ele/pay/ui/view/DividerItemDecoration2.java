/*
 * Draws a Drawable divider between the items of a RecyclerView laid out by a LinearLayoutManager,
 * vertical or horizontal. getItemOffsets reserves space before each item, skipping the first
 * unless drawFirst is set, and after the final item when drawLast is set. onDraw paints the
 * divider into exactly those gaps, so both methods must follow the same rules. The divider's
 * intrinsic height or width sets the thickness. With no divider, both methods defer to the
 * RecyclerView defaults, and any other layout manager makes both throw.
 */
package me.ele.pay.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    /**
     * Null when the theme has no listDivider or a null drawable is passed; each callback checks
     * this first.
     */
    private Drawable divider;
    /**
     * Cached intrinsic sizes. Height is used for vertical lists and width for horizontal ones.
     */
    private int dividerHeight;
    private int dividerWidth;

    /**
     * drawFirst adds a divider before item 0 and drawLast adds one after the final adapter item.
     * Both default to false, which gives dividers only between items.
     */
    private boolean drawFirst = false;
    private boolean drawLast = false;

    public DividerItemDecoration2(Context context, AttributeSet attrs) {
        // Reads the theme's android:listDivider attribute. The TypedArray is recycled straight
        // after, because it is a pooled object.
        final TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.listDivider
        });
        setDivider(a.getDrawable(0));
        a.recycle();
    }

    public DividerItemDecoration2(Drawable divider) {
        setDivider(divider);
    }

    private void setDivider(Drawable divider) {
        this.divider = divider;
        dividerHeight = divider == null ? 0 : divider.getIntrinsicHeight();
        dividerWidth = divider == null ? 0 : divider.getIntrinsicWidth();
    }

    public DividerItemDecoration2(Context context, AttributeSet attrs, boolean drawFirst, boolean drawLast) {
        this(context, attrs);
        this.drawFirst = drawFirst;
        this.drawLast = drawLast;
    }

    public DividerItemDecoration2(Drawable divider, boolean drawFirst, boolean drawLast) {
        this(divider);
        this.drawFirst = drawFirst;
        this.drawLast = drawLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        boolean isFirst = position == 0;
        boolean isLast = position == parent.getAdapter().getItemCount() - 1;
        // firstInset holds for every item but the first, and for the first too when drawFirst is
        // set; lastInset holds only for the final item with drawLast. Example: with 3 items and
        // both flags false, the top insets are 0, h, h and there are no bottom insets.
        boolean firstInset = (drawFirst || !isFirst) ? true : false;
        boolean lastInset = (drawLast && isLast) ? true : false;
        // Only the leading and trailing edges along the scroll axis are set; the other two sides
        // of outRect are left untouched.
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            outRect.top = firstInset ? dividerHeight : 0;
            outRect.bottom = lastInset ? dividerHeight : 0;
        } else {
            outRect.left = firstInset ? dividerWidth : 0;
            outRect.right = lastInset ? dividerWidth : 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            super.onDraw(c, parent, state);
            return;
        }
        int orientation = getOrientation(parent);
        int childCount = parent.getChildCount();
        int itemCount = 0;
        if (parent.getAdapter() != null) {
            itemCount = parent.getAdapter()
                    .getItemCount();
        }
        boolean vertical = orientation == LinearLayoutManager.VERTICAL;
        // thick is the divider's size along the scroll axis. The cross-axis bounds span the
        // parent's width or height inside its padding.
        int thick = 0; // height or width
        int left = 0, top = 0, right = 0, bottom = 0;
        if (vertical) {
            thick = dividerHeight;
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
        } else {
            thick = dividerWidth;
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
        }

        // Iterates over attached child views only. Each divider is drawn just before its child, in
        // the gap getItemOffsets reserved, outside the child's leading margin.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (params.getViewLayoutPosition() == 0 && !drawFirst) {
                continue;
            }
            if (vertical) {
                // Example: a child at top 100 with topMargin 4 and a 2px divider gets bounds from
                // top 94 to bottom 96.
                top = child.getTop() - params.topMargin - thick;
                bottom = top + thick;
            } else {
                left = child.getLeft() - params.leftMargin - thick;
                right = left + thick;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
        // The trailing divider is drawn only when the last attached child is the adapter's final
        // item, that is, once it has scrolled into view.
        if (drawLast && childCount > 0) {
            View child = parent.getChildAt(childCount - 1);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (params.getViewLayoutPosition() != itemCount - 1) {
                return;
            }
            if (vertical) {
                top = child.getBottom() + params.bottomMargin;
                bottom = top + thick;
            } else {
                left = child.getRight() + params.rightMargin;
                right = left + thick;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Both the offset path and the draw path call this, so a non-linear layout manager fails at
     * the first layout pass with IllegalStateException.
     */
    private int getOrientation(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation();
        } else {
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager");
        }
    }
}

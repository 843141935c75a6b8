/*
 * Draws gray divider bars between the items of a RecyclerView. getItemOffsets reserves a gap of
 * spacing pixels before every item except adapter position 0, and onDraw paints a rectangle
 * filling the space just above each such child's top edge. The rectangle spans the parent's width
 * minus its own padding and an extra padding inset on each side. Both sizes are given in dp and
 * converted to pixels once in the constructor, so the two methods share the same pixel values.
 */
package me.ele.youcai.restaurant.bu.brand;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.utils.DensityUtils;

public class BrandDividerDecoration extends RecyclerView.ItemDecoration {

    private float spacing;
    private float padding;
    private Paint paint;
    private Context context;
    private int orientation;

    public BrandDividerDecoration(Context context, float spacing, float padding, int orientation) {
        this.context = context;
        // Converted once here so that the reserved gap and the drawn bar always use the same pixel
        // size.
        this.spacing = DensityUtils.dpToPx(context, spacing);
        this.padding = DensityUtils.dpToPx(context, padding);
        this.orientation = orientation;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context, R.color.gray_line));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Position 0 gets no offset, so no gap appears before the first item; a child being
        // removed reports NO_POSITION (-1) and still gets the gap.
        if (parent.getChildAdapterPosition(view) == 0){
            return;
        }

        // The gap goes on the leading edge of the scroll direction: top for vertical lists, left
        // otherwise. The int cast drops the fraction, so 2.7 px becomes 2.
        if (orientation == OrientationHelper.VERTICAL){
            outRect.top = (int) spacing;
        }else {
            outRect.left = (int) spacing;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int count = parent.getChildCount();
        // Only children currently attached to the parent are visited, so bars are drawn just for
        // laid-out items.
        for (int i=0; i<count; i++){
            final View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == 0){
                continue;
            }

            // the divider is drawn above every item except the first
            c.drawRect(
                    parent.getPaddingLeft() + padding,
                    child.getTop() - spacing,
                    parent.getWidth() - parent.getPaddingRight() - padding,
                    child.getTop(),
                    paint);
        }
    }
}

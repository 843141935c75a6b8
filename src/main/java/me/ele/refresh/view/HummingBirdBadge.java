/*
 * Shows a small centred label with fixed text in opaque white at size 10, with 1 dp vertical and 2
 * dp horizontal padding, on a drawable background resource. setGradientColors replaces that
 * background with a rectangle that blends two colours from left to right, using 1 dp rounded
 * corners.
 */
package me.ele.refresh.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import me.ele.components.refresh.ResourceIds;
import me.ele.design.DesignUtils;

public class HummingBirdBadge extends TextView {

    public HummingBirdBadge(Context context) {
        this(context, null);
    }

    public HummingBirdBadge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HummingBirdBadge(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setText("蜂鸟专送");
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        int verticalPadding = DesignUtils.dp2px(context, 1);
        // The horizontal padding is twice the vertical padding, so at density 2 this gives 4 px on
        // the sides and 2 px at the top and bottom.
        int horizontalPadding = verticalPadding * 2;
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        setTextSize(10);
        setBackgroundResource(ResourceIds.DrawableIds.humming_bird_bg);
    }

    public void setGradientColors(String left, String right) {
        // Both strings are turned into colour ints by DesignUtils.parseColor; the first is drawn
        // at the left edge and the second at the right.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{DesignUtils.parseColor(left), DesignUtils.parseColor(right)});
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DesignUtils.dp2px(getContext(), 1));
        ViewCompat.setBackground(this, drawable);
    }
}

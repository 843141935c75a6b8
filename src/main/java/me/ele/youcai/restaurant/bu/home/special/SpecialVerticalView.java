/*
 * The same tile as SpecialHorizontalView, but it inflates the vertical layout, which must carry
 * the same title, description and icon ids that the parent looks up.
 */
package me.ele.youcai.restaurant.bu.home.special;

import android.content.Context;
import android.util.AttributeSet;

import me.ele.youcai.restaurant.R;

public class SpecialVerticalView extends SpecialHorizontalView {
    public SpecialVerticalView(Context context) {
        super(context);
    }

    public SpecialVerticalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SpecialVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialVerticalView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_home_area_vertical;
    }
}

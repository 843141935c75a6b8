/*
 * Fills the inherited flow layout with text tags: setTags clears the children and adds one styled
 * TextView per string, which FlowViewGroup then wraps into rows.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.List;

/**
 * A flow of tags: {@link #setTags} shows each text as a small bordered tag; views added directly
 * flow the same way.
 */
public class TagGroup extends FlowViewGroup {

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces all tags with one tag per text.
     */
    public void setTags(List<String> tags) {
        // Children are removed before the null check, so passing null clears all tags, including
        // views added directly.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            addView(createTagView(tag));
        }
    }

    protected TextView createTagView(String text) {
        float density = getResources().getDisplayMetrics().density;
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setTextColor(Color.DKGRAY);
        int h = (int) (8 * density);
        int v = (int) (3 * density);
        view.setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(2 * density);
        // The stroke is the density truncated to whole pixels but at least 1px, so it stays
        // visible below density 1. Padding is 8dp sideways and 3dp vertically, also truncated.
        background.setStroke(Math.max(1, (int) density), Color.LTGRAY);
        view.setBackground(background);
        return view;
    }
}

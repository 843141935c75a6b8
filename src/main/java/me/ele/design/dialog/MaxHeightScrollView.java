/*
 * A ScrollView whose height never exceeds the mhsv_maxHeight attribute, so its content scrolls
 * once it grows taller than that cap.
 */
package me.ele.design.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import me.ele.components.refresh.ResourceIds;

public class MaxHeightScrollView extends ScrollView {

    private final int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.MaxHeightScrollView);
        // Without the attribute the cap is Integer.MAX_VALUE, so only the parent's limit applies.
        maxHeight = a.getDimensionPixelSize(ResourceIds.StyleableIds.MaxHeightScrollView_mhsv_maxHeight, Integer.MAX_VALUE);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Takes the smaller of the parent's offered size and the cap as an AT_MOST limit. For
        // example, a parent offering 900 px with a 400 px cap gives at most 400 px, while a 1000
        // px cap gives at most 900 px. Even an EXACTLY spec becomes AT_MOST, so short content can
        // shrink the view.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(this.maxHeight, maxHeight), MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

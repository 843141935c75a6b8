/*
 * A row showing a category name and a right-side image, with a custom state_type_selected drawable
 * state. setTypeSelected stores the flag and refreshes drawable state only when it changes, and
 * onCreateDrawableState adds the custom state so state-list drawables on this view can react to
 * it.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import me.ele.youcai.restaurant.R;

/**
 * 餐厅分类
 *
 */
public class SimpleItemView extends FrameLayout {

    public final static int[] STATE_TYPE_SELECTED = {R.attr.state_type_selected};
    public boolean typeSelected = false;

    // 选中或未选中样式的标志
    public ImageView checkState;
    public TextView typeName;

    public SimpleItemView(Context context) {
        super(context);
        init(context);
    }

    public SimpleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The inflated layout must contain tv_category and right_arrow, or the setters below hit
        // null views.
        inflate(context, R.layout.simple_text_item, this);

        setBackgroundResource(R.drawable.selector_text_field_only_bottom_border);

        typeName = (TextView) findViewById(R.id.tv_category);
        checkState = (ImageView) findViewById(R.id.right_arrow);
    }

    public void setTypeName(String name) {
        typeName.setText(name);
    }

    public void setCheckedDrawable(@DrawableRes int rightDrawable) {
        // Only positive ids are loaded; 0 or a negative value clears the image.
        if (rightDrawable > 0) {
            checkState.setImageDrawable(getResources().getDrawable(rightDrawable));
        } else {
            checkState.setImageDrawable(null);
        }
    }

    public void setStateBackground(@DrawableRes int background) {
        // The image is cleared so it does not cover the background just set.
        checkState.setImageDrawable(null);
        checkState.setBackgroundResource(background);
    }

    public void setTypeSelected(boolean typeSelected) {
        if (this.typeSelected != typeSelected) {
            this.typeSelected = typeSelected;
            refreshDrawableState();
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (typeSelected) {
            // One extra slot is reserved so mergeDrawableStates has room for the custom state.
            int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, STATE_TYPE_SELECTED);
            return drawableState;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }
}

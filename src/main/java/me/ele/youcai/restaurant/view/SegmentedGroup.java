/*
 * Styles a RadioGroup as a row or column of joined segment buttons. Colors, border width and
 * corner radius come from XML attributes, with resource values as defaults. Once inflation
 * finishes, updateBackground gives each child Button a text color list and a checked/unchecked
 * background built from two shape drawables. LayoutSelector rounds only the outer corners, chosen
 * from the child's index and the group's orientation. Each child but the last gets a negative
 * margin of one border width so neighbouring borders overlap, and onMeasure forces equal weights
 * so segments share the length evenly.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import me.ele.youcai.restaurant.AppResources;
import me.ele.youcai.restaurant.R;

public class SegmentedGroup extends RadioGroup {

    /**
     * Fill of the checked segment, color of every border stroke and text color of unchecked,
     * unpressed segments.
     */
    public int mTintColor;

    /**
     * Text color of a checked segment that is not pressed; white unless set in XML.
     */
    public int mCheckedTextColor;

    public float cornerRadius;

    /**
     * Stroke width in pixels, also used as the overlap between neighbouring segments.
     */
    public int borderWidth;

    public LayoutSelector mLayoutSelector;

    public SegmentedGroup(Context context) {
        this(context, null);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init sets resource defaults first and initAttrs then overrides them with any XML values,
        // so this order matters.
        init();
        initAttrs(attrs);
        // Built again so the selector uses the corner radius read from attributes, not the
        // resource default used in init.
        mLayoutSelector = new LayoutSelector(cornerRadius);
    }

    private void init() {
        mTintColor = getResources().getColor(R.color.color_primary);
        borderWidth = (int) getResources().getDimension(R.dimen.radio_button_stroke_border);
        cornerRadius = getResources().getDimension(R.dimen.radio_button_conner_radius);
        mLayoutSelector = new LayoutSelector(cornerRadius);
    }

    private void initAttrs(AttributeSet attrs) {
        // Indexes 0 to 3 below are positions in this styleable array: corner radius, border width,
        // tint color and checked text color.
        TypedArray attributeArray = getContext().getTheme().obtainStyledAttributes(attrs, AppResources.Styleables.SegmentedGroup, 0, 0);
        try {
            borderWidth = (int) attributeArray.getDimension(1, getResources().getDimension(R.dimen.radio_button_stroke_border));
            cornerRadius = attributeArray.getDimension(0, getResources().getDimension(R.dimen.radio_button_conner_radius));
            mTintColor = attributeArray.getColor(2, getResources().getColor(R.color.color_primary));
            // 选中的内容的字体颜色
            mCheckedTextColor = attributeArray.getColor(3, Color.WHITE);
        } finally {
            // Recycled in finally so the TypedArray is given back even if a read throws.
            attributeArray.recycle();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML exist only now; views added later are styled only when
        // updateBackground or setTintColor runs again.
        updateBackground();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every child's weight is set to 1 before measuring so the segments split the space
        // equally; the cast needs LinearLayout params on every child.
        int childCount = getChildCount();

        // just a trick for re-layout sub views
        for (int i = 0; i < childCount; i++) {
            ((LinearLayout.LayoutParams) getChildAt(i).getLayoutParams()).weight = 1.0f;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTintColor(int tintColor) {
        mTintColor = tintColor;

        updateBackground();
    }

    public void setTintColor(int tintColor, int checkedTextColor) {
        mTintColor = tintColor;
        mCheckedTextColor = checkedTextColor;

        updateBackground();
    }


    public void updateBackground() {
        final int count = super.getChildCount();
        for (int x = 0; x < count; ++x) {
            final View child = getChildAt(x);
            updateBackground(child);
            // The last child keeps its params, so only borders between segments overlap and the
            // outer edge stays intact.
            if (x == count - 1) {
                break;
            }

            // 排列在前面的item右侧加边框，保证overlap
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            // The new params copy only width, height and weight, so margins set by an earlier call
            // are replaced rather than added to.
            layoutParams = new LayoutParams(
                    layoutParams.width,
                    layoutParams.height,
                    layoutParams.weight);

            if (getOrientation() == HORIZONTAL) {
                // Pulls the next segment back over this one's border so two strokes draw as one
                // line; e.g. borderWidth 2 gives a margin of -2.
                layoutParams.setMargins(0, 0, -borderWidth, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, -borderWidth);
            }
            child.setLayoutParams(layoutParams);
        }
    }

    private void updateBackground(View view) {
        int selectedId = mLayoutSelector.getSelected();
        int unselectedId = mLayoutSelector.getUnselected();

        // States match in order: pressed wins first and shows gray, then an unchecked segment uses
        // the tint and a checked one uses mCheckedTextColor.
        ColorStateList csl = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed, -android.R.attr.state_checked}, {-android.R.attr.state_pressed, android.R.attr.state_checked}}, new int[]{Color.GRAY, mTintColor, mCheckedTextColor});
        // Every child must be a Button; any other view type throws ClassCastException here.
        Button radioButton = (Button) view;
        radioButton.setTextColor(csl);

        // Background drawables:
        Drawable pressedDrawable = getResources().getDrawable(selectedId).mutate();
        // mutate gives each child its own drawable state, so recoloring one segment leaves other
        // drawables from the same resource as they were; both resources must be shape drawables
        // because of the GradientDrawable casts.
        Drawable normalDrawable = getResources().getDrawable(unselectedId).mutate();
        // Fill color and stroke width
        ((GradientDrawable) pressedDrawable).setColor(mTintColor);
        ((GradientDrawable) pressedDrawable).setStroke(borderWidth, mTintColor);
        ((GradientDrawable) normalDrawable).setStroke(borderWidth, mTintColor);

        // Setup of corner radius
        ((GradientDrawable) pressedDrawable).setCornerRadii(mLayoutSelector.getChildRadii(view));
        ((GradientDrawable) normalDrawable).setCornerRadii(mLayoutSelector.getChildRadii(view));

        // Unchecked shows the outlined drawable and checked shows the filled one.
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{-android.R.attr.state_checked}, normalDrawable);
        selector.addState(new int[]{android.R.attr.state_checked}, pressedDrawable);

        // setBackground exists from API 16; older devices take the deprecated call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(selector);
        } else {
            //noinspection deprecation
            view.setBackgroundDrawable(selector);
        }
    }

    /**
     * Holds eight-value corner arrays, x and y radius for top-left, top-right, bottom-right and
     * bottom-left as GradientDrawable.setCornerRadii reads them, and picks one per child position;
     * r1 is 0.1dp in pixels, used for corners that should look square.
     */
    public class LayoutSelector {
        public final float[] rLeft;
        public final float[] rRight;
        public final float[] rMiddle;
        public final float[] rDefault;
        public final float[] rTop;
        public final float[] rBot;
        public float r;
        public float[] radii;
        // small radius used on the edges where segments overlap
        public final float r1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.1f, getResources().getDisplayMetrics());
        /**
         * Child count and index of the last lookup; -1 means nothing has been looked up yet.
         */
        public int children = -1;
        public int child = -1;

        public static final int SELECTED_LAYOUT = R.drawable.radio_checked;
        public static final int UNSELECTED_LAYOUT = R.drawable.radio_unchecked;

        public LayoutSelector(float radius) {
            this.r = radius;
            // Left segment: top-left and bottom-left corners rounded, the joined right side nearly
            // square.
            this.rLeft = new float[]{this.r, this.r,
                    r1, r1, r1,
                    r1, this.r, this.r};

            // Right segment: top-right and bottom-right rounded, left side nearly square.
            this.rRight = new float[]{r1, r1,
                    this.r, this.r, this.r, this.r,
                    r1, r1};

            this.rMiddle = new float[]{r1, r1,
                    r1, r1, r1,
                    r1, r1, r1};

            // default radius for the case is only one children
            this.rDefault = new float[]{this.r, this.r,
                    this.r, this.r, this.r, this.r,
                    this.r, this.r};

            // 上左，上右，下右，下左；上左，上右，下右，下左
            this.rTop = new float[]{this.r, this.r, this.r,
                    this.r, r1, r1,
                    r1, r1};

            // Bottom segment of a vertical group: square top corners and rounded bottom ones.
            this.rBot = new float[]{r1, r1, r1,
                    r1, this.r, this.r, this.r,
                    this.r};
        }

        private void setChildRadii(int children, int child) {
            // When asked for the same position as last time, radii is kept as it is.
            if (this.children == children && this.child == child)
                return;

            this.children = children;
            this.child = child;

            // e.g. with 3 horizontal children, index 0 gets rLeft, 1 gets rMiddle and 2 gets
            // rRight; a lone child gets rDefault with every corner rounded.
            if (this.children == 1) {
                this.radii = rDefault;
            } else if (this.child == 0) {
                this.radii = (SegmentedGroup.this.getOrientation() == HORIZONTAL ? rLeft : rTop);
            } else if (this.child == this.children - 1) {
                this.radii = (SegmentedGroup.this.getOrientation() == HORIZONTAL ? rRight : rBot);
            } else {
                this.radii = rMiddle;
            }
        }

        /**
         * Returns one of the selector's own arrays, so children at the same kind of position share
         * the same array instance.
         */
        public float[] getChildRadii(View child) {
            int children = getChildCount();
            int childIndex = indexOfChild(child);
            setChildRadii(children, childIndex);
            return radii;
        }

        public int getSelected() {
            return SELECTED_LAYOUT;
        }

        public int getUnselected() {
            return UNSELECTED_LAYOUT;
        }
    }

}

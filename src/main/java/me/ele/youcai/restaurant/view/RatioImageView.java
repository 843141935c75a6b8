/*
 * An ImageView that sets one side from the other using a width-to-height ratio. The ratio comes
 * from a layout attribute, the float constructor or setAspectRatio. A ratio of 0 or less,
 * including the -1 default when the attribute is missing, leaves measuring unchanged.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import me.ele.youcai.restaurant.AppResources;

// TODO: Find a better solution. It's ugly for using a negative value to to be faked as null.
public class RatioImageView extends ImageView {

    public float aspectRatio;

    public RatioImageView(Context context, float scaleRatio) {
        this(context, null);
        // Overrides the value the chained constructor read from attributes, which with null attrs
        // is the -1 default.
        aspectRatio = scaleRatio;
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.Styleables.RatioImageView);
        aspectRatio = typedArray.getFloat(0, -1.0f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            final ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // Width wins when both sides are set: match_parent or a fixed width sets height to
            // width / ratio, so 300 px at ratio 1.5 gives 200 px. Height is used only when width
            // is wrap_content, giving a width of height * ratio. If both sides wrap, the specs
            // pass through unchanged.
            if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT || layoutParams.width >= 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getDefaultSize(0, widthMeasureSpec) / aspectRatio), MeasureSpec.EXACTLY);
            } else if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT || layoutParams.height >= 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getDefaultSize(0, heightMeasureSpec) * aspectRatio), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // Requests a new layout so onMeasure applies the new ratio.
        requestLayout();
    }
}

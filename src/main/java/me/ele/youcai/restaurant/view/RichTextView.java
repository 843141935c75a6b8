/*
 * Shows one line of styled text joined from five segments: prefix, left, middle, right and suffix.
 * Each segment has its own color, pixel size and typeface style, and every segment except the
 * prefix has a strikethrough flag. init reads every segment setting from XML attributes. Each
 * setter stores its value and calls resetPrice, which rebuilds the whole text through
 * StyledTextBuilder and passes it to setText. The prefix is emptied whenever left is empty, and
 * the suffix is appended only when non-empty. Static data-binding adapters forward bound
 * attributes to the instance setters.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.StyledTextBuilder;
import me.ele.youcai.restaurant.AppResources;
import me.ele.youcai.restaurant.R;

/**
 * 富文本展示
 * 颜色：前缀，左，中，右，后缀
 * 字段：前缀，左，中，右，后缀，
 */
public class RichTextView extends TextView {

    /**
     * Style attribute values; resetPrice maps 0, 1 and 2 to the matching Typeface constants and
     * any other value to Typeface.BOLD_ITALIC.
     */
    public static final int NORMAL = 0;

    public static final int BOLD = 1;

    public static final int ITALIC = 2;

    public static final int BOLD_ITALIC = 3;

    /**
     * Segment texts; assigning these fields directly does not change the displayed text until the
     * next resetPrice.
     */
    public String prefix;

    public String left;

    public String middle;

    public String right;

    public String suffix;

    /**
     * Resolved ARGB colors, not resource ids; they default to color_primary.
     */
    @ColorInt
    public int prefixColor;

    @ColorInt
    public int leftColor;

    @ColorInt
    public int middleColor;

    @ColorInt
    public int rightColor;

    @ColorInt
    public int suffixColor;

    /**
     * A set flag draws the segment struck through and drops its typeface style.
     */
    public boolean isLeftDelete;

    public boolean isMiddleDelete;

    public boolean isRightDelete;

    public boolean isSuffixDelete;

    /**
     * Text sizes in pixels, defaulting to R.dimen.size_default.
     */
    public int prefixSize;

    public int leftSize;

    public int middleSize;

    public int rightSize;

    public int suffixSize;

    public int prefixStyle;

    public int leftStyle;

    public int middleStyle;

    public int rightStyle;

    public int suffixStyle;

    public RichTextView(Context context) {
        super(context);
        init(null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The fallback size is converted to pixels once and shared by all five segments.
        int defaultSize = getResources().getDimensionPixelSize(R.dimen.size_default);
        // With the one-argument constructor attrs is null, so every read below falls back to its
        // default; the numeric indexes are positions in the styleable array.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, AppResources.Styleables.RichTextView);
        prefix = arr.getString(12);
        left = arr.getString(0);
        middle = arr.getString(8);
        right = arr.getString(4);
        suffix = arr.getString(15);
        // Default colors resolve against the context theme through ofColor.
        prefixColor = arr.getColor(13, ofColor(R.color.color_primary));
        leftColor = arr.getColor(2, ofColor(R.color.color_primary));
        middleColor = arr.getColor(10, ofColor(R.color.color_primary));
        rightColor = arr.getColor(6, ofColor(R.color.color_primary));
        suffixColor = arr.getColor(17, ofColor(R.color.color_primary));
        prefixSize = arr.getDimensionPixelSize(14, defaultSize);
        leftSize = arr.getDimensionPixelSize(1, defaultSize);
        middleSize = arr.getDimensionPixelSize(9, defaultSize);
        rightSize = arr.getDimensionPixelSize(5, defaultSize);
        suffixSize = arr.getDimensionPixelSize(16, defaultSize);
        isLeftDelete = arr.getBoolean(3, false);
        isMiddleDelete = arr.getBoolean(11, false);
        isRightDelete = arr.getBoolean(7, false);
        isSuffixDelete = arr.getBoolean(18, false);
        prefixStyle = arr.getInt(19, NORMAL);
        leftStyle = arr.getInt(20, NORMAL);
        middleStyle = arr.getInt(21, NORMAL);
        rightStyle = arr.getInt(22, NORMAL);
        suffixStyle = arr.getInt(23, NORMAL);

        // Builds the text once all attributes are read, so an XML-inflated view shows its segments
        // without any setter call.
        resetPrice();
        arr.recycle();
    }

    @ColorInt
    private int ofColor(@ColorRes int res) {
        return ResourcesCompat.getColor(getResources(), res, getContext().getTheme());
    }

    public void setLeftSizeResource(@DimenRes int sizeRes) {
        // Converts a dimension resource to pixels and always rebuilds, even if the size is
        // unchanged.
        this.leftSize = getResources().getDimensionPixelSize(sizeRes);
        resetPrice();
    }

    public void setLeft(String left) {
        // Skips the rebuild when the new text equals the current one; setMiddle, setRight and
        // setSuffix follow the same rule.
        if (!StringUtils2.isEquals(this.left, left)) {
            this.left = left;
            resetPrice();
        }
    }

    public void setMiddle(String middle) {
        if (!StringUtils2.isEquals(this.middle, middle)) {
            this.middle = middle;
            resetPrice();
        }
    }

    public void setRight(String right) {
        if (!StringUtils2.isEquals(this.right, right)) {
            this.right = right;
            resetPrice();
        }
    }

    public void setSuffix(String suffix){
        if(!StringUtils2.isEquals(this.suffix,suffix)){
            this.suffix = suffix;
            resetPrice();
        }
    }

    public void setAllText(String left, String middle, String right) {
        // Unlike the single setters, this always rebuilds without comparing; this overload leaves
        // suffix untouched.
        this.left = left;
        this.middle = middle;
        this.right = right;
        resetPrice();
    }

    public void setAllText(String left, String middle, String right, String suffix){
        this.left = left;
        this.middle = middle;
        this.right = right;
        this.suffix = suffix;
        resetPrice();
    }

    public void setPrefixColorRes(@ColorInt int res) {
        // Takes an already resolved color int, stored as is, not a resource id.
        this.prefixColor = res;
        resetPrice();
    }

    public void setLeftColorRes(@ColorInt int res) {
        this.leftColor = res;
        resetPrice();
    }

    public void setMiddleColorRes(@ColorInt int res) {
        this.middleColor = res;
        resetPrice();
    }

    public void setRightColorRes(@ColorInt int res) {
        this.rightColor = res;
        resetPrice();
    }

    public void setSuffixColorRes(@ColorInt int res){
        this.suffixColor = res;
        resetPrice();
    }

    public void setColor(@ColorRes int left, @ColorRes int middle, @ColorRes int right) {
        // Resolves resource ids with a null theme, unlike ofColor; prefix and suffix colors are
        // left unchanged.
        leftColor = ResourcesCompat.getColor(getResources(), left, null);
        middleColor = ResourcesCompat.getColor(getResources(), middle, null);
        rightColor = ResourcesCompat.getColor(getResources(), right, null);
        resetPrice();
    }

    public void setColorWithoutReset(@ColorRes int left, @ColorRes int middle, @ColorRes int right) {
        // Stores colors without rebuilding, so they show only after a later call reaches
        // resetPrice; setLeft with an unchanged value does not reach it.
        leftColor = ResourcesCompat.getColor(getResources(), left, null);
        middleColor = ResourcesCompat.getColor(getResources(), middle, null);
        rightColor = ResourcesCompat.getColor(getResources(), right, null);
    }

    private void resetPrice() {
        // Segments are appended in fixed order. The prefix text is replaced by an empty string
        // when left is empty, so an empty left hides the prefix too, and the prefix is never
        // struck through.
        StyledTextBuilder spanBuilder = new StyledTextBuilder()
                .append(buildSpannableItem(StringUtils2.isEmpty(left) ? "" : prefix, prefixColor, prefixSize, prefixStyle == NORMAL ? Typeface.NORMAL : prefixStyle == BOLD ? Typeface.BOLD : prefixStyle == ITALIC ? Typeface.ITALIC : Typeface.BOLD_ITALIC, false))
                .append(buildSpannableItem(left, leftColor, leftSize, leftStyle == NORMAL ? Typeface.NORMAL : leftStyle == BOLD ? Typeface.BOLD : leftStyle == ITALIC ? Typeface.ITALIC : Typeface.BOLD_ITALIC, isLeftDelete))
                .append(buildSpannableItem(middle, middleColor, middleSize, middleStyle == NORMAL ? Typeface.NORMAL : middleStyle == BOLD ? Typeface.BOLD : middleStyle == ITALIC ? Typeface.ITALIC : Typeface.BOLD_ITALIC, isMiddleDelete))
                .append(buildSpannableItem(right, rightColor, rightSize, rightStyle == NORMAL ? Typeface.NORMAL : rightStyle == BOLD ? Typeface.BOLD : rightStyle == ITALIC ? Typeface.ITALIC : Typeface.BOLD_ITALIC, isRightDelete));
        // TextUtils.isEmpty treats null and "" alike, so a missing suffix adds no segment at all.
        if(!TextUtils.isEmpty(suffix)){
            spanBuilder.append(buildSpannableItem(suffix, suffixColor, suffixSize, suffixStyle == NORMAL ? Typeface.NORMAL : suffixStyle == BOLD ? Typeface.BOLD : suffixStyle == ITALIC ? Typeface.ITALIC : Typeface.BOLD_ITALIC, isSuffixDelete));
        }
        setText(spanBuilder.getBuilder());
    }

    /**
     * sizeRes receives a pixel size from the size fields. When isDelete is true the style argument
     * is not used, so no typeface style is set on a struck segment.
     */
    private StyledTextBuilder.StyleSpec buildSpannableItem(String text, @ColorInt int color, int sizeRes, int style, boolean isDelete) {
        if (isDelete) {
            return StyledTextBuilder.StyleSpec.of(text).setColor(color).setSize(sizeRes).setStrikethrough(true);
        } else {
            return StyledTextBuilder.StyleSpec.of(text).setColor(color).setStyle(style).setSize(sizeRes);
        }
    }

    @BindingAdapter("left")
    public static void setPrice(RichTextView view, double left) {
        // The double is turned into text with String.valueOf, so 12.5 shows as "12.5" and 3 as
        // "3.0".
        view.setLeft(String.valueOf(left));
    }

    @BindingAdapter("middle")
    public static void setMiddle(RichTextView view, double middle) {
        view.setMiddle(String.valueOf(middle));
    }

    @BindingAdapter("right")
    public static void setRight(RichTextView view, String right) {
        // Text binding exists for left, middle and right only; prefix and suffix text come from
        // XML or from setSuffix.
        view.setRight(right);
    }

    @BindingAdapter("prefix_color")
    public static void setPrefixColorRes(RichTextView view, @ColorInt int prefixColor) {
        // Color adapters expect color ints and pass them straight to the matching setter, each of
        // which rebuilds the text.
        view.setPrefixColorRes(prefixColor);
    }

    @BindingAdapter("left_color")
    public static void setLeftColorRes(RichTextView view, @ColorInt int leftColor) {
        view.setLeftColorRes(leftColor);
    }

    @BindingAdapter("middle_color")
    public static void setMiddleColorRes(RichTextView view, @ColorInt int middleColor) {
        view.setMiddleColorRes(middleColor);
    }

    @BindingAdapter("right_color")
    public static void setRightColorRes(RichTextView view, @ColorInt int rightColor) {
        view.setRightColorRes(rightColor);
    }
}

/*
 * Shows an icon with a small count badge in its corner, styled from XML attributes. Every
 * constructor runs init, which reads the attributes into the public fields and inflates the layout
 * into this view. It then binds the icon and badge views and applies size, padding, text style and
 * the badge's fill and border colors. setCount can be called any time after construction: it keeps
 * the raw string for getCount and shows a capped version, hiding the badge for blank, zero or
 * negative numbers.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.ele.wp.common.commonutils.DisplayUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.AppResources;

/**
 * 角标
 */
public class IndexImageView extends RelativeLayout {

    /**
     * Set in init before parseAttrs runs, because the dp and sp defaults there are converted with
     * this field rather than the method's own context parameter.
     */
    public Context mContext;

    /**
     * These are read by parseAttrs and applied once in init, so changing them later does not
     * restyle the views. Sizes and padding are pixels, and the three color fields hold color
     * resource ids, not color values.
     */
    public int mIconRes;
    public int mIconPadding;
    public int mIconSize;
    public int mIndexSolidColorId;
    public int mIndexBorderColorId;
    public int mTextColorId;
    /**
     * Holds the raw string last passed to setCount, which getCount returns unchanged even when the
     * badge shows 99+ or is hidden.
     */
    public String mText = "";
    public float mTextSize;

    @BindView(R.id.atv_index)
    public TextView mIndexTv;
    @BindView(R.id.iv_icon)
    public ImageView mIconIv;

    public IndexImageView(Context context) {
        super(context);
        init(context, null);
    }

    public IndexImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IndexImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public String getCount() {

        return mText;
    }

    /**
     * Numeric input is formatted before display. For example, "7" shows 7, "150" shows 99+, and
     * "0" or "-3" hide the badge. Non-numeric text such as "new" is shown as it is.
     */
    public void setCount(String count) {
        mText = count;
        if (StringUtils2.isEmpty(count)) {
            mIndexTv.setVisibility(INVISIBLE);
        } else {
            mIndexTv.setVisibility(VISIBLE);
            try {
                Integer realCount = Integer.valueOf(count);
                if (realCount > 0) {
                    count = realCount > 99 ? "99+" : realCount.toString();
                } else {
                    mIndexTv.setVisibility(INVISIBLE);
                    return;
                }
            } catch (NumberFormatException e) {
                mText = count;
            }
            mIndexTv.setText(count);
        }
    }

    private void parseAttrs(Context context, AttributeSet attrs) {
        // Attributes are read by position within the styleable array, so each index here must
        // match that array's order. Any attribute left unset falls back to the default given
        // beside it.
        TypedArray array = context.obtainStyledAttributes(attrs, AppResources.styleable.IndexImageView);
        mIconRes = array.getResourceId(0, R.drawable.ic_cart_red);
        mIconSize = array.getDimensionPixelOffset(1, DisplayUtils.dpToPx(mContext, 58.0F));
        mIconPadding = array.getDimensionPixelOffset(2, DisplayUtils.dpToPx(mContext, 2.0F));
        mIndexSolidColorId = array.getResourceId(3, R.color.color_primary);
        mIndexBorderColorId = array.getResourceId(4, R.color.color_primary);
        mTextColorId = array.getResourceId(6, R.color.white);
        // The size is kept in pixels, which is why init applies it with COMPLEX_UNIT_PX. The
        // default is 14sp converted at the current scale.
        mTextSize = array.getDimensionPixelSize(5, (int) DisplayUtils.spToPx(mContext, 14.0F));
        mText = array.getString(7);
        array.recycle();
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        parseAttrs(context, attrs);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View contentView = layoutInflater.inflate(R.layout.view_index_image, this);
        // Binding has to come before the styling below, since it is what fills mIconIv and
        // mIndexTv from the inflated layout.
        ButterKnife.bind(this, contentView);

        mIconIv.setImageResource(mIconRes);
        // The icon is square: mIconSize sets both height and width, with equal padding on all four
        // sides.
        mIconIv.getLayoutParams().height = mIconSize;
        mIconIv.getLayoutParams().width = mIconSize;
        mIconIv.setPadding(mIconPadding, mIconPadding, mIconPadding, mIconPadding);

        mIndexTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mIndexTv.setTextColor(ContextCompat.getColor(mContext, mTextColorId));
        setCount(mText);

        // The layout must give the badge a GradientDrawable background or this cast throws. That
        // background takes the fill color and a 2-pixel border in the border color.
        GradientDrawable drawable = (GradientDrawable) mIndexTv.getBackground();
        drawable.setColor(ContextCompat.getColor(mContext, mIndexSolidColorId));
        drawable.setStroke(2, ContextCompat.getColor(mContext, mIndexBorderColorId));
    }
}

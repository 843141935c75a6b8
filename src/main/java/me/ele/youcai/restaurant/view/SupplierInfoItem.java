/*
 * Compound view that inflates a fixed layout into itself, reads an icon, a text color and a text
 * size from XML attributes, and shows a minimum-order line in its value text. Styling is read in
 * init during construction but applied only in onFinishInflate, after ButterKnife has bound
 * mTvValue. The single-argument constructor neither inflates the layout nor reads attributes, so
 * the item needs to come from XML.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.ele.youcai.restaurant.AppResources;
import me.ele.youcai.restaurant.R;

public class SupplierInfoItem extends FrameLayout {
    @BindView(R.id.tv_value)
    public TextView mTvValue;

    public Drawable mIcon;
    @ColorInt
    public int mColor;
    public int mTextSize;

    public SupplierInfoItem(@NonNull Context context) {
        super(context);
    }

    public SupplierInfoItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SupplierInfoItem(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_sku_header, this, true);

        // styleable indices: 0 = icon, 1 = text color, 2 = text size
        TypedArray array = context.obtainStyledAttributes(attrs, AppResources.Styleables.SupplierInfoItem);
        // The default -1 is 0xFFFFFFFF, so an unset color falls back to opaque white.
        mColor = array.getColor(1, -1);
        mIcon = array.getDrawable(0);
        // Read as a plain integer and later passed to setTextSize, which treats it as sp; an unset
        // attribute gives 16sp.
        mTextSize = array.getInteger(2, 16);
        // After recycle the array goes back to the pool and must not be read again.
        array.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);

        mTvValue.setTextColor(mColor);
        mTvValue.setTextSize(mTextSize);
    }

    /**
     * For example, 20 yields "20元起送 | 在线支付 ", trailing space included.
     */
    public void setMinValue(int value) {
        mTvValue.setText(value + "元起送 | 在线支付 ");
    }
}

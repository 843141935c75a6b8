/*
 * Supplies a BaseSkuOperationView with its layout, the minus button bound from that layout, and
 * the four button drawables for the light and dark themes.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;

import me.ele.youcai.restaurant.R;

/**
 * 圆形按钮的sku操作视图
 */
public class RoundSkuOperationView extends BaseSkuOperationView {

    /**
     * Bound by ButterKnife from the view with id sku_iv_minus, which layout_sku_operation must
     * contain.
     */
    @BindView(R.id.sku_iv_minus)
    public ImageView minusView;

    public RoundSkuOperationView(Context context) {
        super(context);
    }

    public RoundSkuOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundSkuOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BaseSkuOperationView.ButtonImage getLightTheme() {
        return new ButtonImage(R.drawable.food_button_add, R.drawable.food_button_minus, R.drawable.food_button_add_empty, R.drawable.icon_minus_disable);
    }

    @Override
    public ButtonImage getDarkTheme() {
        // The dark set swaps in red and dark variants but shares the disabled minus icon with the
        // light set.
        return new ButtonImage(R.drawable.food_button_add_red, R.drawable.food_button_minus_red, R.drawable.food_button_add_empty_dark, R.drawable.icon_minus_disable);
    }

    @Override
    public ImageView getMinusView() {
        return minusView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_sku_operation;
    }
}

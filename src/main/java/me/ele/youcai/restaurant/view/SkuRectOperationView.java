/*
 * Rectangular variant of BaseSkuOperationView that supplies its own layout, a TextView minus
 * control bound from sku_tv_minus, and the plus-button images. The light and dark themes return
 * the same enabled and disabled pair, so switching theme does not change the plus icon in this
 * view.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import me.ele.youcai.restaurant.R;

/**
 * 菜品数量操作控件(矩形).
 */
public class SkuRectOperationView extends BaseSkuOperationView {

    /**
     * Set by SkuRectOperationView_ViewBinding; null before binding and after unbind().
     */
    @BindView(R.id.sku_tv_minus)
    public TextView minusView;

    public SkuRectOperationView(Context context) {
        super(context);
    }

    public SkuRectOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuRectOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Gets the layout file id.
     *
     * @return the layout file id
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_sku_rect_operation;
    }

    @Override
    public ButtonImage getLightTheme() {
        return new ButtonImage(R.drawable.ic_plus_enable, R.drawable.ic_plus_disable);
    }

    @Override
    public ButtonImage getDarkTheme() {
        return new ButtonImage(R.drawable.ic_plus_enable, R.drawable.ic_plus_disable);
    }

    @Override
    public TextView getMinusView() {
        // Returns null if called before binding or after unbind().
        return minusView;
    }
}

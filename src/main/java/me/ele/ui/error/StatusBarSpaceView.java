/*
 * View whose height equals the status bar height and whose width fills the given measure spec.
 * Before Lollipop the height is 0. From Lollipop it starts at the value from StatusBarUtils and is
 * replaced by the top system window inset once insets are dispatched to this view.
 */
package me.ele.ui.error;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.util.AttributeSet;
import android.view.View;

import me.ele.components.refresh.R;
import me.ele.design.StatusBarUtils;

/**
 * 兼容4.4状态栏高度修正类
 */
public class StatusBarSpaceView extends View implements OnApplyWindowInsetsListener {

    private int statusBarHeight;

    public StatusBarSpaceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            statusBarHeight = 0;
        } else {
            statusBarHeight = StatusBarUtils.getStatusBarHeight(context); //新版本直接获取，然后由OnApplyWindowInsetsListener进行设值覆盖
        }
        setBackgroundResource(R.drawable.design_brand_eleme);
        ViewCompat.setOnApplyWindowInsetsListener(this, this);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        statusBarHeight = insets.getSystemWindowInsetTop();
        // Reads only the top inset, then returns the insets marked as consumed.
        return insets.consumeSystemWindowInsets();
    }

    /**
     * Ignores the height spec entirely, so layout params cannot change the height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新设值
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), statusBarHeight);
    }
}

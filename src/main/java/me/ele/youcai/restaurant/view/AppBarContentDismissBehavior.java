/*
 * Fades out an AppBarLayout's header as it collapses. On the first accepted nested scroll,
 * lazyInit finds the header views inside the AppBarLayout, records its total scroll range and
 * registers an offset listener. From then on, each offset change runs compute, which turns the
 * offset into a fraction between fully expanded and fully collapsed. setupViews applies that
 * fraction to the avatar's alpha and scale and to the head content's alpha. The view fields and
 * totalScrollRange are shared state that lazyInit fills and the listener reads.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import me.ele.youcai.restaurant.R;

/**
 * Popup 消失动画 behavior
 */
public class AppBarContentDismissBehavior extends AppBarLayout.Behavior {
    public static final String TAG = "DismissBehavior";
    public Toolbar mToolbar;
    public SupplierAvatar mSupplierAvatar;

    public LinearLayout headContent;
    public LinearLayout mLinearLayout;
    public RecyclerView mCouponList;
    public int totalScrollRange;

    public AppBarContentDismissBehavior() {
        super();
    }

    public AppBarContentDismissBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A fraction of 1 means fully expanded and 0 means fully collapsed. At exactly 0 the head
     * content is also made INVISIBLE, so it stops drawing while still keeping its layout space.
     */
    private void setupViews(float per) {
        if (per == 0) {
            headContent.setVisibility(View.INVISIBLE);
        } else {
            headContent.setVisibility(View.VISIBLE);
        }
        mSupplierAvatar.setAlpha(per);
        mSupplierAvatar.setScaleX(per);
        mSupplierAvatar.setScaleY(per);
        headContent.setAlpha(per);
    }

    private void lazyInit(final AppBarLayout child) {
        // The lookup runs whenever any of the toolbar, header layout or coupon list is still null.
        if (mToolbar == null || mLinearLayout == null || mCouponList == null) {
            headContent = (LinearLayout) child.findViewById(R.id.ll_head_content);
            mLinearLayout = (LinearLayout) child.findViewById(R.id.sku_supplier_header);
            mToolbar = (Toolbar) child.findViewById(R.id.tb);
            mSupplierAvatar = (SupplierAvatar) child.findViewById(R.id.avatar);
            mCouponList = (RecyclerView) child.findViewById(R.id.coupon_list);

            // The scroll range is read once, here, and compute divides by it on every later offset
            // change.
            totalScrollRange = child.getTotalScrollRange();
            // 每次偏移变化都重新计算头部的显示状态
            child.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    compute(verticalOffset);
                }
            });
        }
    }

    private void compute(int verticalOffset) {
        Interpolator interpolator = new AccelerateDecelerateInterpolator();
        // verticalOffset runs from 0 down to -totalScrollRange. For example, with a range of 200
        // and an offset of -50, per = (200 - 50) / 200 = 0.75. An offset of -200 gives 0.
        float per = 1.0f * (totalScrollRange + verticalOffset) / totalScrollRange;
        interpolator.getInterpolation(per);
        setupViews(per);
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                       View directTargetChild,
                                       View target, int nestedScrollAxes) {
        // Default nested-scroll handling runs first. Initialisation waits until here because the
        // AppBarLayout's children are laid out by the time a scroll begins.
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target,
                nestedScrollAxes);
        lazyInit(child);
    }
}

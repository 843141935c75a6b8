/*
 * Adds a red, rounded count badge to a FrameLayout after its XML children have been inflated.
 * setBadge updates the badge, hiding it for zero or negative counts and capping the displayed text
 * at 99+. onMeasure keeps the badge at least as wide as it is tall, so the round background stays
 * circular.
 */
package me.ele.youcai.restaurant.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.youcai.restaurant.R;

public class BadgeLayout extends FrameLayout {

    public final static int MAX_BADGE = 99;
    public TextView badgeTextView;
    public int badge;

    public BadgeLayout(Context context) {
        super(context);
    }

    public BadgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public BadgeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (badgeTextView != null) {
            // The height is only known after super.onMeasure, so the minimum width it sets takes
            // effect on a later measure pass. The effect is that a one-digit badge becomes a
            // circle rather than a narrow oval.
            badgeTextView.setMinWidth(badgeTextView.getMeasuredHeight());
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The badge is only created here, so an instance built in code rather than inflated from
        // XML has no badge view, and setBadge would then fail with a null pointer.
        createBadgeTextView();
    }

    private void createBadgeTextView() {
        int padding = ViewUtils.dp2px(getContext(), 2);
        badgeTextView = new TextView(getContext());
        badgeTextView.setBackgroundResource(R.drawable.shape_red_round);
        badgeTextView.setPadding(padding, 0, padding, 0);
        badgeTextView.setGravity(Gravity.CENTER);
        badgeTextView.setTextColor(getResources().getColor(android.R.color.white));
        // setTextSize(float) treats its argument as sp, so the pixel dimension is converted back
        // to a density-independent number before being passed in.
        badgeTextView.setTextSize(ViewUtils.px2dp(getContext(), getResources().getDimension(R.dimen.size_small)));

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.margin_default);
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.margin_default);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Index 1 puts the badge after the first XML child, so it draws above that child. addView
        // throws if the layout has no children yet.
        addView(badgeTextView, 1, layoutParams);
        badgeTextView.setVisibility(View.GONE);
    }

    /**
     * The count is clamped at 0, so -3 is stored as 0 and the badge is hidden. A count of 5 shows
     * "5", and 150 shows "99+" while 150 is still stored.
     */
    public void setBadge(int badge) {
        this.badge = badge < 0 ? 0 : badge;
        if (this.badge == 0) {
            badgeTextView.setVisibility(View.GONE);
        } else if (badge > 0) {
            badgeTextView.setVisibility(View.VISIBLE);
            String text = badge > MAX_BADGE ? String.valueOf(MAX_BADGE + "+") : String.valueOf(badge);
            badgeTextView.setText(text);
        }
    }

    public int getBadge() {
        return this.badge;
    }

}

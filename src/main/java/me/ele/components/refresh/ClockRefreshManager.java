/*
 * Runs a pull-to-refresh header with two visual states. While dragging, a logo view slides down
 * from 44 dp above its place and follows the drag progress. While refreshing, a ClockLoadingView
 * animates in its place. Releasing past the 88 dp trigger enters the refreshing state and plays a
 * short transition: the logo swells and shrinks away, then the loading view grows in. onReset puts
 * both views and the transition back to their hidden starting state, so each drag begins from the
 * same values.
 */
package me.ele.components.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class ClockRefreshManager extends RefreshLayout.RefreshManager {
    private LogoSwipeView logoView;
    private ClockLoadingView loadingView;

    private AnimatorSet animatorSet;
    /**
     * Negative translation that hides the logo, equal to -44 dp in pixels and set in
     * createRefreshView.
     */
    private int hiddenOffset;

    private int targetOffset;

    public ClockRefreshManager(Context context) {
        super(context);
    }

    public ClockRefreshManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTargetOffset(int offset) {
        this.targetOffset = offset;
        moveRefreshView(targetOffset - getRefreshViewTop());
    }

    @Override
    View createRefreshView(ViewGroup container) {
        Context context = container.getContext();
        View view = LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.design_layout_clock, container, false);
        this.logoView = (LogoSwipeView) view.findViewById(ResourceIds.ViewIds.swipe_view);
        this.loadingView = (ClockLoadingView) view.findViewById(ResourceIds.ViewIds.loading_view);

        // Target top, trigger distance and total drag distance all use 88 dp, which is 176 px at
        // density 2.
        int pixel = dpToPx(context, 88);

        setTargetTop(pixel);
        setTriggerOffset(pixel);
        setTotalDragDistance(pixel);

        // Applies a target offset stored by setTargetOffset before the view existed, then records
        // the resulting top.
        if (targetOffset != 0) {
            view.offsetTopAndBottom(targetOffset);
            this.refreshViewTop = view.getTop();
        }

        hiddenOffset = -dpToPx(context, 44);

        return view;
    }

    @Override
    void onRefreshStart() {
        animateToTargetTop();

        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation();
    }

    @Override
    void onReset() {
        logoView.setAlpha(1f);
        logoView.setScaleX(1f);
        logoView.setScaleY(1f);
        logoView.setShouldDraw(false);
        logoView.setVisibility(View.GONE);
        // Puts the logo back at its hidden position for the next drag.
        logoView.setTranslationY(hiddenOffset);

        loadingView.setAlpha(1f);
        loadingView.setScaleX(1f);
        loadingView.setScaleY(1f);
        loadingView.stopAnimation();
        loadingView.setVisibility(View.GONE);
        // Drops any running logo-to-loading transition so it cannot change the views after the
        // reset.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    @Override
    void markAnimating() {
        super.markAnimating();
        // Shows and starts the loading view in addition to the base handling.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation();
    }

    @Override
    void clearAnimating() {
        super.clearAnimating();
        animateToStart();
        // Stops the loading view and hides it as the header returns to its start.
        loadingView.stopAnimation();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    void onMove(float yScroll, float progress, int extraOffset) {
        moveContent(extraOffset);

        if (!isRefreshing()) {
            logoView.setVisibility(View.VISIBLE);
            logoView.setPercent(progress);
            // Translation runs from hiddenOffset at progress 0 to 0 at progress 1. For example,
            // with -88 px at progress 0.25 the logo sits at -66 px.
            logoView.setTranslationY((1f - progress) * hiddenOffset);
        }
    }

    @Override
    void onPull(float yScroll) {
        if (isRefreshing()) {
            animateToTargetTop();
            return;
        }

        if (yScroll > getTriggerOffset()) {
            setRefreshingState(true, true);
            // Plays the logo-to-loading transition right after entering the refreshing state.
            cancelAnimations();
        } else {
            animateToStart();
        }
    }

    private void cancelAnimations() {
        // Skipped when the logo is not visible, which leaves the loading view's alpha and scale
        // untouched.
        if (logoView.getVisibility() != View.VISIBLE) {
            return;
        }

        // The keyframes 1, 1.1 and 0 make the logo swell slightly and then shrink to nothing in
        // 190 ms; alpha is clamped to 1 during the swell.
        ValueAnimator logoAnimator = ValueAnimator.ofFloat(1f, 1.1f, 0f);
        logoAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float p = (float) animation.getAnimatedValue();
                logoView.setAlpha(Math.min(p, 1f));
                logoView.setScaleX(p);
                logoView.setScaleY(p);
            }
        });
        logoAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Hidden on both cancel and end, so the logo finishes hidden whether the
                // transition completes or is cancelled.
                logoView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                logoView.setVisibility(View.GONE);
            }
        });
        logoAnimator.setDuration(190);
        logoAnimator.setInterpolator(new AccelerateInterpolator());

        // Starts the loading view invisible and at zero scale so it stays hidden during the logo's
        // 190 ms, before its own animator begins.
        loadingView.setAlpha(0f);
        loadingView.setScaleX(0f);
        loadingView.setScaleY(0f);

        ValueAnimator loadingAnimator = ValueAnimator.ofFloat(0f, 1f);
        loadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float p = (float) animation.getAnimatedValue();
                loadingView.setAlpha(p);
                loadingView.setScaleX(p);
                loadingView.setScaleY(p);
            }
        });
        loadingAnimator.setDuration(190);
        loadingAnimator.setInterpolator(new DecelerateInterpolator());

        animatorSet = new AnimatorSet();
        // The two animators play one after the other, 380 ms in all; the field lets onReset cancel
        // them.
        animatorSet.playSequentially(logoAnimator, loadingAnimator);
        animatorSet.start();
    }

    private static int dpToPx(Context ctx, float dp) {
        // Rounds to the nearest pixel; for example, 44 dp at density 2.75 is 121 px.
        return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
    }
}

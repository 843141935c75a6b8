/*
 * Draws a level-list icon that bobs above a shadow, and the shadow shrinks as the icon rises.
 * startAnimation creates the animators once, loads a randomly chosen drawable group, attaches
 * listeners and starts downAnimator. From there bounceListener chains downAnimator and upAnimator
 * back and forth, and the icon's level advances at each down start. playFade takes the drawables
 * from opaque to transparent, then hides the view, strips the listeners and notifies
 * BounceStoppedListener. The running flag survives detaching, so re-attaching restarts the bounce.
 */
package me.ele.refresh.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import me.ele.components.refresh.ResourceIds;
import me.ele.design.DesignUtils;

public class BouncingLoadingView extends View {

    /**
     * Used for downAnimator and fadeAnimator; upAnimator sets no duration and keeps the
     * ValueAnimator default.
     */
    private static final int ANIMATION_DURATION = 300;
    private static final float DECELERATE_FACTOR = 1.2f;
    private static final float ACCELERATE_FACTOR = 1.2f;
    /**
     * Converted from dp to pixels in initAnimators to become bounceDistance, the height the icon
     * rises.
     */
    private static final int SHADOW_SIZE = 30;
    private static final int ANIMATION_DELAY = 10;

    private static final int[] LOADING_GROUP_IDS = new int[]{
            ResourceIds.DrawableIds.loading_group_1, ResourceIds.DrawableIds.loading_group_2, ResourceIds.DrawableIds.loading_group_3
    };

    /**
     * Rest positions computed by updateBounds; updatePosition offsets the icon and shrinks the
     * shadow relative to these, so they must not be moved by the animation.
     */
    private final Rect loadingBounds = new Rect();
    private final Rect shadowBounds = new Rect();

    private Drawable shadowDrawable;
    /**
     * Pixel height of one bounce, and the divisor that turns the icon offset into a shadow scale.
     */
    private int bounceDistance;
    private LevelListDrawable levelDrawable;

    /**
     * Set by startAnimation and cleared only when the fade ends, so a detached view still counts
     * as running and is restarted on attach.
     */
    private boolean running = false;
    private ValueAnimator upAnimator;
    private ValueAnimator downAnimator;
    private ValueAnimator fadeAnimator;
    private BounceStoppedListener bounceStoppedListener;
    private Animator.AnimatorListener bounceListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationStart(Animator animation) {
            if (animation == downAnimator) { // update level list after down animation starts
                // Cycles the level 0, 1, 2, 0, so each drawable group is expected to hold three
                // levels; for example level 2 becomes (2 + 1) % 3 = 0.
                levelDrawable.setLevel((levelDrawable.getLevel() + 1) % 3);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Each animator starts the other when it ends, which makes the bounce loop until the
            // listeners are removed.
            if (animation == downAnimator) {
                upAnimator.start();
            } else {
                downAnimator.start();
            }
        }
    };

    private ValueAnimator.AnimatorUpdateListener moveUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Offset in pixels, from 0 at rest to -bounceDistance at the top of the bounce.
            float factor = (Float) animation.getAnimatedValue();
            updatePosition(factor);
        }
    };

    private ValueAnimator.AnimatorUpdateListener fadeUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float) animation.getAnimatedValue();
            applyAlpha(value);
        }
    };

    private Animator.AnimatorListener fadeEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // Clears the flag before notifying, so a listener that calls startAnimation is not
            // rejected as already running.
            running = false;
            stopAnimations();

            if (bounceStoppedListener != null) {
                bounceStoppedListener.onBounceStopped();
            }
        }
    };

    public BouncingLoadingView(Context context) {
        this(context, null);
    }

    public BouncingLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BouncingLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Picks the measured size from the spec: EXACTLY takes the spec size, AT_MOST takes the
     * smallest of desired, spec and max, UNSPECIFIED takes the smaller of desired and max; for
     * example desired 100 under AT_MOST 80 gives 80.
     */
    private static int resolveSize(int desiredSize, int maxSize, int measureSpec) {
        int result = desiredSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(desiredSize, specSize);
                result = Math.min(result, maxSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                result = Math.min(desiredSize, maxSize);
        }

        return result;
    }

    /**
     * Removes every listener from all three animators so that the next registerListeners call does
     * not attach duplicates; fadeAnimator itself is not cancelled here.
     */
    private void stopAnimations() {
        setVisibility(GONE);
        downAnimator.cancel();
        upAnimator.cancel();

        upAnimator.removeAllUpdateListeners();
        downAnimator.removeAllUpdateListeners();
        downAnimator.removeAllListeners();
        upAnimator.removeAllListeners();

        fadeAnimator.removeAllUpdateListeners();
        fadeAnimator.removeAllListeners();
    }

    private void registerListeners() {
        downAnimator.addListener(bounceListener);
        downAnimator.addUpdateListener(moveUpdateListener);
        upAnimator.addListener(bounceListener);
        upAnimator.addUpdateListener(moveUpdateListener);

        fadeAnimator.addUpdateListener(fadeUpdateListener);
        fadeAnimator.addListener(fadeEndListener);
    }

    private void applyAlpha(float value) {
        // The view's own alpha is only touched when a background is set; otherwise only the two
        // drawables fade.
        if (getBackground() != null) {
            setAlpha(value);
        }

        // Maps 0..1 to the drawable range 0..255; for example 0.5 gives Math.round(127.5) = 128.
        int alphaInt = Math.round(value * 255);
        shadowDrawable.setAlpha(alphaInt);
        levelDrawable.setAlpha(alphaInt);
    }

    private void initAnimators() {
        // shadowDrawable doubles as the created-once marker, so the animators are built on the
        // first start only and reused afterwards.
        if (null != shadowDrawable) {
            return;
        }

        bounceDistance = DesignUtils.dp2px(getContext(), SHADOW_SIZE);
        shadowDrawable = ContextCompat.getDrawable(getContext(), ResourceIds.DrawableIds.loading_shadow);

        // Negative end value moves the icon upward, since a smaller y is higher on screen.
        downAnimator = ValueAnimator.ofFloat(0, -bounceDistance).setDuration(ANIMATION_DURATION);
        downAnimator.setInterpolator(new DecelerateInterpolator(DECELERATE_FACTOR));
        upAnimator = ValueAnimator.ofFloat(-bounceDistance, 0);
        upAnimator.setInterpolator(new AccelerateInterpolator(ACCELERATE_FACTOR));
        fadeAnimator = ValueAnimator.ofFloat(1, 0).setDuration(ANIMATION_DURATION);
    }

    private void updatePosition(float moveDistance) {
        // Reads the stored rest rect, so every frame is computed from the rest position and
        // offsets never accumulate.
        final Rect loadingBounds = BouncingLoadingView.this.loadingBounds;

        final int loadingTop = (int) (loadingBounds.top + moveDistance);
        final int loadingBottom = loadingTop + loadingBounds.height();
        levelDrawable.setBounds(loadingBounds.left, loadingTop, loadingBounds.right, loadingBottom);

        // The shadow scale grows with the height of the icon, up to 0.7 at the top; for example a
        // 100 px wide shadow at full height loses 35 px on each side and is drawn 30 px wide.
        final float shadowFactor = (Math.abs(moveDistance) / bounceDistance) * 0.7F;
        final int scaleY = ((int) (shadowBounds.height() * shadowFactor)) / 2;
        final int scaleX = ((int) (shadowBounds.width() * shadowFactor)) / 2;

        final int shadowBottom = shadowBounds.bottom - scaleY;
        final int shadowTop = shadowBounds.top + scaleY;
        final int shadowLeft = shadowBounds.left + scaleX;
        final int shadowRight = shadowBounds.right - scaleX;
        shadowDrawable.setBounds(shadowLeft, shadowTop, shadowRight, shadowBottom);

        // postInvalidate is used for the redraw because this runs from the animator callbacks.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int desiredWidth = getSuggestedMinimumWidth();
        int desiredHeight = getSuggestedMinimumHeight();

        // Until a drawable is loaded, the view falls back to the suggested minimum size.
        if (levelDrawable != null) {
            final int bounceHeight = levelDrawable.getMinimumHeight();
            final int bounceWidth = levelDrawable.getMinimumWidth();
            final int updateTopOffSet = DesignUtils.dp2px(getContext(), 20);
            final int updateShadowOffSet = DesignUtils.dp2px(getContext(), 10);
            // Icon height plus a 20 dp shadow band plus the bounce height, minus the 10 dp the
            // icon overlaps the shadow; with a 40 px icon at density 1 this gives 40 + 20 + 30 -
            // 10 = 80 px.
            final int newHeight = bounceHeight + updateTopOffSet + bounceDistance - updateShadowOffSet;

            desiredWidth = bounceWidth + getPaddingLeft() + getPaddingRight();
            desiredHeight = newHeight + getPaddingTop() + getPaddingBottom();
        }

        // Integer.MAX_VALUE as max leaves only the spec and the desired size in effect.
        setMeasuredDimension(resolveSize(desiredWidth, Integer.MAX_VALUE, widthMeasureSpec),
                resolveSize(desiredHeight, Integer.MAX_VALUE, heightMeasureSpec));
    }

    public void startAnimation() {
        // Repeated calls while bouncing or fading are ignored.
        if (isRunning()) {
            return;
        }

        // The order matters: loadNewDrawable calls updateBounds and applyAlpha, which need
        // shadowDrawable from initAnimators, and the listeners must be attached before the start
        // so the first down start advances the level.
        initAnimators();
        loadNewDrawable();
        registerListeners();
        setVisibility(VISIBLE);
        downAnimator.start();
        running = true;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // Recentres the rest positions for the new size; before the first start both drawables are
        // null and updateBounds returns early.
        updateBounds();
    }

    private void loadNewDrawable() {
        // The cast requires every entry of LOADING_GROUP_IDS to be a level-list drawable.
        LevelListDrawable tempDrawable = (LevelListDrawable)
                ContextCompat.getDrawable(getContext(),
                        LOADING_GROUP_IDS[((int) (Math.random() * 10)) % LOADING_GROUP_IDS.length]);
        tempDrawable.setLevel(0);

        //request layout if size changed
        if (levelDrawable == null ||
                tempDrawable.getIntrinsicWidth() != levelDrawable.getIntrinsicWidth() ||
                tempDrawable.getIntrinsicHeight() != levelDrawable.getIntrinsicHeight()) {
            // The measured size depends on the icon size, so a different group may need a new
            // layout pass.
            requestLayout();
            invalidate();
        }

        levelDrawable = tempDrawable;
        updateBounds();
        // A previous fade left the drawables transparent, so alpha is reset before the new bounce.
        applyAlpha(1.0f); // restore alpha
    }

    private void updateBounds() {
        // Both drawables must exist, because the shadow rect and the icon rect are derived
        // together.
        if (levelDrawable == null || shadowDrawable == null) {
            return;
        }

        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        // These hold the right and bottom edges of the content area, not its width and height.
        final int width = getWidth() - paddingRight;
        final int height = getHeight() - paddingBottom;

        final int bounceHeight = levelDrawable.getMinimumHeight();
        final int bounceWidth = levelDrawable.getMinimumWidth();
        final int updateTopOffSet = DesignUtils.dp2px(getContext(), 20);
        final int updateShadowOffSet = DesignUtils.dp2px(getContext(), 10);
        final int newHeight = bounceHeight + updateTopOffSet + bounceDistance - updateShadowOffSet;

        // Centres the icon horizontally: half of the unused content width goes on each side.
        final int widthExtra = (width - paddingLeft - bounceWidth);
        final int destHorizontalShift = widthExtra / 2;
        // Centres vertically using the measured block height reduced by 4 dp.
        final int heightExtra = (height - paddingTop - (newHeight - DesignUtils.dp2px(getContext(), 4)));
        final int destVerticalShift = heightExtra / 2;

        final int shadowBottom = height - destVerticalShift;
        // The shadow is a band 20 dp tall at the bottom of the centred block.
        final int shadowTop = shadowBottom - updateTopOffSet;
        shadowBounds.set(paddingLeft + destHorizontalShift, shadowTop,
                width - destHorizontalShift, shadowBottom);

        shadowDrawable.setBounds(new Rect(shadowBounds));

        // The icon's rest bottom sits 10 dp below the shadow top, so the icon overlaps the upper
        // part of the shadow.
        final int loadingBottom = shadowTop + updateShadowOffSet;
        final int loadingTop = loadingBottom - bounceHeight;
        loadingBounds.set(paddingLeft + destHorizontalShift, loadingTop,
                width - destHorizontalShift, loadingBottom);

        levelDrawable.setBounds(new Rect(loadingBounds));
    }

    public boolean isRunning() {
        return running;
    }

    public void playFade() {
        // Requires a prior startAnimation, which creates fadeAnimator; a fade already in progress
        // is not restarted.
        if (!running || fadeAnimator.isRunning()) {
            return;
        }

        fadeAnimator.start();
    }

    public void setBounceStoppedListener(BounceStoppedListener bounceStoppedListener) {
        this.bounceStoppedListener = bounceStoppedListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the animators but keeps running true so onAttachedToWindow can resume.
        if (running) {
            stopAnimations();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (running) { // restart the animation if view has been removed
            // Cleared first because startAnimation returns early while running is true.
            running = false;
            startAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The shadow is drawn first so the icon paints over it.
        if (shadowDrawable != null) {
            shadowDrawable.draw(canvas);
        }

        if (levelDrawable != null) {
            levelDrawable.draw(canvas);
        }
    }

    /**
     * Called once the fade started by playFade has finished and the view is hidden.
     */
    public interface BounceStoppedListener {

        void onBounceStopped();
    }
}

/*
 * Drives a pull-to-refresh header whose box drawable slides out of hiding and opens as the user
 * drags. During a drag, onMove places the image directly from the drag progress and passes a
 * scaled progress to the drawable. On release, onPull either enters the refreshing state or plays
 * the down animation. The up and down animations each pair a progress animator with an offset
 * animator in one AnimatorSet. Both read the shared progress and offset fields, which setProgress
 * and applyOffset keep in step with what is shown. Mode decides whether the image hides by its
 * full height (Y_AXIS) or by half of it.
 */
package me.ele.components.refresh;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class BoxRefreshManager extends RefreshLayout.RefreshManager {

    public enum Mode {
        Z_AXIS,
        Y_AXIS;

        /**
         * Maps the swipeMode attribute: 0 gives Z_AXIS, 1 gives Y_AXIS, and any other value gives
         * null.
         */
        static Mode from(int value) {
            if (value == 0) {
                return Z_AXIS;
            } else if (value == 1) {
                return Y_AXIS;
            }

            return null;
        }
    }

    private ImageView boxImage;

    private View boxView;

    private BoxRefreshDrawable drawable;

    private Resources resources;

    private ValueAnimator progressUpAnimator;
    private ValueAnimator progressDownAnimator;

    private ValueAnimator offsetUpAnimator;
    private ValueAnimator offsetDownAnimator;

    private AnimatorSet upAnimatorSet;
    private AnimatorSet downAnimatorSet;

    private float progress; // up: 0.625f down: 0f

    private Mode mode;
    /**
     * Progress units per millisecond; each progress animator's duration is its distance to travel
     * divided by this.
     */
    private float speed;

    /**
     * Extra vertical shift for the whole refresh view, kept so createRefreshView can apply it when
     * the view is built after setTargetOffset.
     */
    private int targetOffset;

    private int offset; // up: 0 down: -height or -height * 0.5f

    private static final float INITIAL_SPEED = 0.005f; // progress per ms

    public BoxRefreshManager(Context context) {
        this(context, null);
    }

    public BoxRefreshManager(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.resources = context.getResources();
        this.speed = 0.005f;

        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.EMSwipeRefreshLayout);
        this.mode = Mode.from(ta.getInteger(ResourceIds.StyleableIds.EMSwipeRefreshLayout_swipeMode, 0));
        ta.recycle();
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Stores the offset for a view created later, and moves the current refresh view by the gap
     * between the requested top and its present top.
     */
    public void setTargetOffset(int offset) {
        this.targetOffset = offset;
        moveRefreshView(targetOffset - getRefreshViewTop());
    }

    @Override
    public View createRefreshView(ViewGroup container) {
        View boxView = LayoutInflater.from(container.getContext()).inflate(ResourceIds.LayoutIds.design_layout_box, container, false);
        boxImage = (ImageView) boxView.findViewById(ResourceIds.ViewIds.box_image);
        drawable = new BoxRefreshDrawable(boxImage);
        boxImage.setImageDrawable(drawable);

        // the view has no height until laid out, so measure it first
        boxImage.measure(0, 0);
        // Target top, trigger distance and total drag distance all equal the image height, so
        // onPull starts a refresh only when yScroll exceeds one box height.
        setTargetTop(boxImage.getMeasuredHeight());
        setTriggerOffset(boxImage.getMeasuredHeight());
        setTotalDragDistance(boxImage.getMeasuredHeight());

        // Starts the image hidden. For example, an 80 px image gives -80 in Y_AXIS, and
        // (int)(-39.5) = -39 in Z_AXIS because the cast truncates toward zero.
        if (mode == Mode.Y_AXIS) {
            applyOffset(-boxImage.getMeasuredHeight());
        } else {
            applyOffset((int) (-boxImage.getMeasuredHeight() * 0.5f + 0.5f));
        }

        // Applies a target offset that was set before the view existed, then records the resulting
        // top.
        if (targetOffset != 0) {
            boxView.offsetTopAndBottom(targetOffset);
            this.refreshViewTop = boxView.getTop();
        }

        this.boxView = boxView;
        return boxView;
    }

    // cancel current animations and execute releasing animations
    private void playUpAnimation() {
        // Cancel first: the build methods read the progress and offset fields as start values, so
        // stopping the other set freezes those fields at what is currently shown.
        cancelUpDownAnimations();

        buildProgressUpAnimator();
        buildOffsetUpAnimator();

        // The set is created once around the same animator instances; the build calls above only
        // refresh their ranges and durations before each start.
        if (upAnimatorSet == null) {
            upAnimatorSet = new AnimatorSet();
            upAnimatorSet.playTogether(progressUpAnimator, offsetUpAnimator);
        }

        upAnimatorSet.start();
    }

    private void playDownAnimation() {
        cancelUpDownAnimations();

        buildProgressDownAnimator();
        buildOffsetDownAnimator();

        if (downAnimatorSet == null) {
            downAnimatorSet = new AnimatorSet();
            downAnimatorSet.playTogether(progressDownAnimator, offsetDownAnimator);
        }

        downAnimatorSet.start();
    }

    // cancel running up and down animations
    private void cancelUpDownAnimations() {
        if (upAnimatorSet != null) {
            if (upAnimatorSet.isRunning()) {
                upAnimatorSet.cancel();
            }
        }

        if (downAnimatorSet != null) {
            if (downAnimatorSet.isRunning()) {
                downAnimatorSet.cancel();
            }
        }
    }

    /**
     * Creates the listener once, then aims from the current progress to the 0.625 open state at
     * constant speed. For example, from 0.3 the distance is 0.325, which at 0.005 per ms gives 65
     * ms; from 0.625 it gives 0 ms.
     */
    private Animator buildProgressUpAnimator() {
        if (progressUpAnimator == null) {
            progressUpAnimator = new ValueAnimator();
            progressUpAnimator.setInterpolator(new DecelerateInterpolator());
            progressUpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    float value = (float) animator.getAnimatedValue();
                    setProgress(value);
                }
            });
        }

        float distance = Math.abs(progress - 0.625f);
        progressUpAnimator.setFloatValues(progress, 0.625f);
        progressUpAnimator.setDuration((int) (distance / speed + 0.5f));

        return progressUpAnimator;
    }

    /**
     * Closes the progress to 0 at the same speed while accelerating; from 0.625 this takes 125 ms.
     */
    private Animator buildProgressDownAnimator() {
        if (progressDownAnimator == null) {
            progressDownAnimator = new ValueAnimator();
            progressDownAnimator.setInterpolator(new AccelerateInterpolator());
            progressDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    float value = (float) animator.getAnimatedValue();
                    setProgress(value);
                }
            });
        }

        float distance = Math.abs(progress - 0f);
        progressDownAnimator.setFloatValues(progress, 0f);
        progressDownAnimator.setDuration((int) (distance / speed + 0.5f));

        return progressDownAnimator;
    }

    private Animator buildOffsetUpAnimator() {
        if (offsetUpAnimator == null) {
            offsetUpAnimator = new ValueAnimator();
            offsetUpAnimator.setInterpolator(new LinearInterpolator());
            offsetUpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    // The animator yields absolute tops but offsetTopAndBottom is relative, so
                    // subtract the last applied top. For example, a value of -30 with offset -40
                    // moves the image down 10 px.
                    int value = (int) animator.getAnimatedValue();
                    int offset = value - BoxRefreshManager.this.offset;
                    applyOffset(offset);
                }
            });
        }

        // Duration grows with the distance in dp and shrinks as getAnimationDuration() grows;
        // Z_AXIS doubles it. For example, -60 px at density 3 is 20 dp.
        float distance = Math.abs(offset) / resources.getDisplayMetrics().density;
        float rate = mode == Mode.Z_AXIS ? 2 : 1;
        offsetUpAnimator.setIntValues(offset, 0);
        offsetUpAnimator.setDuration((int) (rate * distance * 1000 / getAnimationDuration() + 0.5f));

        return offsetUpAnimator;
    }

    private Animator buildOffsetDownAnimator() {
        if (offsetDownAnimator == null) {
            offsetDownAnimator = new ValueAnimator();
            offsetDownAnimator.setInterpolator(new LinearInterpolator());
            offsetDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    int value = (int) animator.getAnimatedValue();
                    int offset = value - BoxRefreshManager.this.offset;
                    applyOffset(offset);
                }
            });
        }

        // Goes back to the same hidden top that createRefreshView chooses, but computed from the
        // laid-out height instead of the measured one.
        int toOffset = mode == Mode.Y_AXIS ? -boxImage.getHeight() : (int) (-boxImage.getHeight() / 2f + 0.5f);
        float distance = Math.abs(offset - toOffset) / resources.getDisplayMetrics().density;
        float rate = mode == Mode.Z_AXIS ? 2 : 1;
        offsetDownAnimator.setIntValues(offset, toOffset);
        offsetDownAnimator.setDuration((int) (rate * distance * 1000 / getAnimationDuration() + 0.5f));

        return offsetDownAnimator;
    }

    /**
     * Shifts the image by a relative amount, then reads back its absolute top, so the offset field
     * matches the view even after a cancelled animation.
     */
    private void applyOffset(int offset) {
        boxImage.offsetTopAndBottom(offset);
        this.offset = boxImage.getTop();
    }

    /**
     * Keeps the field in step with the drawable so that later animators start from what is
     * displayed.
     */
    private void setProgress(float progress) {
        drawable.setPullProgress(progress);
        this.progress = progress;
    }

    @Override
    void onRefreshStart() {
        // Settles the header at its target top and opens the box to 0.625.
        animateToTargetTop();
        playUpAnimation();
    }

    @Override
    void onReset() {
        // stop the animation to reset the view
        drawable.stop();
    }

    @Override
    void markAnimating() {
        drawable.start();
    }

    @Override
    void clearAnimating() {
        // Returns the header to its start, closes and rehides the box, and cancels the drawable's
        // own animations.
        animateToStart();
        playDownAnimation();
        drawable.cancelAnimations();
    }

    @Override
    void onMove(float yScroll, float progress, int extraOffset) {
        // Content follows every move, but any running up or down set is cancelled so that the drag
        // alone places the image.
        moveContent(extraOffset);
        cancelUpDownAnimations();
        // While refreshing, the image stays where the refresh put it.
        if (!isRefreshing()) {
            float height;
            if (this.mode == Mode.Y_AXIS) {
                height = boxImage.getHeight();
            } else {
                height = boxImage.getHeight() / 2f;
            }
            // The target top runs from -height at progress 0 to 0 at progress 1. For example,
            // Y_AXIS with an 80 px image at progress 0.5 gives (int)(-39.5) = -39; subtracting the
            // current top turns this into a relative shift.
            int offset = (int) (-height + height * progress + 0.5f) - this.offset;
            applyOffset(offset);
            // The drawable gets 0.678 of the drag progress, so a full drag shows slightly more
            // than the 0.625 that the up animation settles at.
            setProgress(progress * 0.678f);
        }
    }

    @Override
    void onPull(float yScroll) {
        // While refreshing, any release settles back at the target, above or below it. No state
        // change happens here.
        if (isRefreshing()) {
            animateToTargetTop();
            return;
        }

        // Past the trigger distance the refresh starts; otherwise the header returns to its start
        // and the box closes and hides.
        if (yScroll > getTriggerOffset()) {
            setRefreshingState(true, true);
        } else {
            animateToStart();
            playDownAnimation();
        }
    }
}

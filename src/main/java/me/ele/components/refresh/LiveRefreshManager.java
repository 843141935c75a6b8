/*
 * Runs a pull-to-refresh header that shows a background image, a title, status text and an arrow
 * or loading icon, and adds a second level: a pull released far enough hands control to a caller
 * through RefreshCallback. The base RefreshManager reports drags through onMove and releases
 * through onPull, and calls onRefreshStart, onReset and clearAnimating. Each of these moves the
 * content and shifts the background drawable by the same amount, and setState keeps the texts and
 * icons matched to the stage of the pull. Once the second level starts, drag and release events
 * are ignored until finishRefreshing clears the secondLevelRefreshing flag.
 */
package me.ele.components.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

public class LiveRefreshManager extends RefreshLayout.RefreshManager {

    /**
     * STATE_NONE is only the starting value, so the first setState call always refreshes the texts
     * and icons.
     */
    static final int STATE_NONE = -1;

    static final int STATE_REFRESHING = 0;
    static final int STATE_HIDDEN = 1;
    static final int STATE_PULLING = 2;
    static final int STATE_RELEASING = 3;
    static final int STATE_OVER_LIMIT = 4;

    private static final int SPEED_DP = 300;
    private static final int HEADER_HEIGHT_DP = 76;
    private static final int SECOND_LEVEL_DP = 140;
    @ColorInt
    private static final int DEFAULT_COLOR = Color.WHITE;
    private static final CharSequence DEFAULT_TITLE = "进入会场 暖冬美食";
    private static final CharSequence REFRESHING_TEXT = "正在刷新...";
    private static final CharSequence PULL_TEXT = "下拉即可刷新";
    private static final CharSequence RELEASE_TEXT = "释放即可刷新";

    /**
     * Every view field below is null until createRefreshView runs, which is why each public setter
     * checks for null before touching a view.
     */
    private Resources resources;
    private ViewGroup headerLayout;
    private ImageView backgroundImage;
    private TextView titleText;
    private TextView statusText;
    private ImageView arrowView;
    private ImageView loadingView;
    private LoadingDrawable loadingDrawable;

    private int state = STATE_NONE;
    @ColorInt
    private int titleColor = DEFAULT_COLOR;
    @ColorInt
    private int statusTextColor = DEFAULT_COLOR;
    @ColorInt
    private int arrowColor = 0xff999999;
    @ColorInt
    private int loadingColor = DEFAULT_COLOR;
    private CharSequence titleMessage = DEFAULT_TITLE;
    private CharSequence refreshingMessage = REFRESHING_TEXT;
    private CharSequence pullMessage = PULL_TEXT;
    private CharSequence releaseMessage = RELEASE_TEXT;
    private ValueAnimator pullAnimator;
    private ValueAnimator headerResetAnimator;
    private RefreshCallback refreshCallback;
    private PullBitmapDrawable drawable;
    private boolean secondLevelRefreshing = false;
    private ValueAnimator settleAnimator;
    private RangeMapper easing = new RangeMapper();
    /**
     * Shared by the pull and reset animators; each start resets it to 0 after cancelling both, so
     * only one animator feeds it at a time.
     */
    private int lastAnimatedValue;
    private int speedPx;
    private int secondLevelPx;

    public interface RefreshCallback {
        void onOverLimit();

        void onSecondLevelStart();

        void onSecondLevelEnd();
    }

    public LiveRefreshManager(Context context) {
        super(context);
        resources = context.getResources();
        drawable = new PullBitmapDrawable(context);

        // Converts dp to pixels with rounding; at density 3, 76 dp gives 228 px, used both as the
        // resting top while refreshing and as the drag distance that arms a refresh.
        int headerHeight = (int) (resources.getDisplayMetrics().density * HEADER_HEIGHT_DP + 0.5f);
        setTargetTop(headerHeight);
        setTriggerOffset(headerHeight);
        setDragRate(0.6f);

        // At density 3 these give 900 px and 420 px; secondLevelPx is the content top at or beyond
        // which a release enters the second level instead of a normal refresh.
        speedPx = (int) (resources.getDisplayMetrics().density * SPEED_DP + 0.5f);
        secondLevelPx = (int) (resources.getDisplayMetrics().density * SECOND_LEVEL_DP + 0.5f);
    }

    /**
     * Sets the bitmap drawn behind the header.
     */
    public void setImage(Bitmap bitmap) {
        drawable.setBitmap(bitmap);
    }

    @Override
    View createRefreshView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.design_layout_live, parent, false);

        backgroundImage = (ImageView) view.findViewById(ResourceIds.ViewIds.live_image);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            backgroundImage.setBackgroundDrawable(drawable);
        } else {
            backgroundImage.setBackground(drawable);
        }
        backgroundImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself, so the total drag distance is set once, from the
                // first layout of the image, and later size changes do not alter it.
                backgroundImage.removeOnLayoutChangeListener(this);
                int height = bottom - top;
                // The limit is two thirds of the image height minus the target top; an image 900
                // px tall with a 228 px target top gives 600 - 228 = 372.
                setTotalDragDistance((int) (height * 0.6666667f - getTargetTop()));
            }
        });

        headerLayout = (ViewGroup) view.findViewById(ResourceIds.ViewIds.live_layout);

        arrowView = (ImageView) view.findViewById(ResourceIds.ViewIds.arrow_image);
        arrowView.setColorFilter(arrowColor, PorterDuff.Mode.SRC_IN);

        loadingView = (ImageView) view.findViewById(ResourceIds.ViewIds.loading_image);
        loadingDrawable = new LoadingDrawable(parent.getContext(), headerLayout);
        loadingDrawable.setColorSchemeColors(new int[]{loadingColor});
        loadingView.setImageDrawable(loadingDrawable);

        statusText = (TextView) view.findViewById(ResourceIds.ViewIds.text_image);
        statusText.setTextColor(statusTextColor);

        titleText = (TextView) view.findViewById(ResourceIds.ViewIds.live_text);
        titleText.setText(titleMessage);
        titleText.setTextColor(titleColor);

        return view;
    }

    public View cancelAnimations() {
        return headerLayout;
    }

    /**
     * Like the other color and text setters, this stores the value so createRefreshView can apply
     * it later and also pushes it at once if the view already exists.
     */
    public void setTitleColor(@ColorInt int titleColor) {
        this.titleColor = titleColor;
        if (titleText != null) {
            titleText.setTextColor(titleColor);
        }
    }

    public void setStatusTextColor(@ColorInt int statusTextColor) {
        this.statusTextColor = statusTextColor;
        if (statusText != null) {
            statusText.setTextColor(statusTextColor);
        }
    }

    public void setArrowColor(@ColorInt int arrowColor) {
        this.arrowColor = arrowColor;
        if (arrowView != null) {
            arrowView.setColorFilter(arrowColor, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setLoadingColor(@ColorInt int loadingColorArgb) {
        this.loadingColor = loadingColorArgb;
        if (loadingDrawable != null) {
            loadingDrawable.setColorSchemeColors(new int[]{loadingColorArgb});
        }
    }

    /**
     * These texts are not pushed to the view here; updateTexts reads them only when the state
     * changes, so a new text for the current state shows only after the state leaves and returns.
     */
    public void setMessages(CharSequence refreshingText, CharSequence pullText, CharSequence releaseText) {
        this.refreshingMessage = refreshingText;
        this.pullMessage = pullText;
        this.releaseMessage = releaseText;
    }

    public void setTitle(CharSequence title) {
        this.titleMessage = title;
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * Changes the text and shows the arrow without touching state, so the next state change will
     * overwrite this text.
     */
    public void setStatusText(CharSequence status) {
        if (statusText != null && arrowView != null) {
            statusText.setText(status);
            showView(arrowView);
        }
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    /**
     * The guard stops repeated move events from resetting texts and restarting or stopping the
     * loading drawable on every frame.
     */
    private void setState(int state) {
        if (this.state != state) {
            this.state = state;
            updateTexts(state);
            updateIcons(state);
        }
    }

    private void showView(View view) {
        view.setAlpha(1);
    }

    private void hideView(View view) {
        view.setAlpha(0);
    }

    /**
     * STATE_NONE matches no branch and leaves the views as they are; STATE_OVER_LIMIT and
     * STATE_HIDDEN keep the last status text, just hidden.
     */
    private void updateTexts(int state) {
        if (state == STATE_REFRESHING || state == STATE_PULLING || state == STATE_RELEASING) {
            showView(statusText);
            hideView(titleText);
        } else if (state == STATE_OVER_LIMIT) {
            hideView(statusText);
            showView(titleText);
        } else if (state == STATE_HIDDEN) {
            hideView(statusText);
            hideView(titleText);
        }

        if (state == STATE_REFRESHING) {
            statusText.setText(refreshingMessage);
        } else if (state == STATE_PULLING) {
            statusText.setText(pullMessage);
        } else if (state == STATE_RELEASING) {
            statusText.setText(releaseMessage);
        }
    }

    private void updateIcons(int state) {
        if (state == STATE_REFRESHING) {
            showView(loadingView);
            hideView(arrowView);
        } else if (state == STATE_PULLING) {
            hideView(loadingView);
            showView(arrowView);
        } else {
            hideView(loadingView);
            hideView(arrowView);
        }

        if (state == STATE_REFRESHING) {
            loadingDrawable.start();
        } else {
            loadingDrawable.stop();
        }
    }

    private void startPullAnimation() {
        cancelHeaderAnimations();
        lastAnimatedValue = 0;
        if (pullAnimator == null) {
            pullAnimator = new ValueAnimator();
            pullAnimator.setInterpolator(new LinearInterpolator());
            pullAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The animator yields a running total from 0, so the step since the last frame
                    // is what shifts the drawable; the content itself is moved by the separate
                    // animateToTargetTop call made alongside.
                    int animatedValue = (int) animation.getAnimatedValue();
                    int delta = animatedValue - lastAnimatedValue;
                    moveHeader(delta);
                    lastAnimatedValue = animatedValue;
                }
            });
        }
        // The distance is relative to where the content is now; with content at 300 px and a 228
        // px target the drawable moves by -72 px, which is 24 dp at density 3.
        int targetTop = getTargetTop() - getContentTop();
        pullAnimator.setIntValues(0, targetTop);
        float dp = Math.abs(targetTop / resources.getDisplayMetrics().density);
        // Duration grows linearly with the distance in dp, so short corrections finish faster than
        // long ones.
        pullAnimator.setDuration((int) (dp * 1000 / getAnimationDuration() + 0.5f));
        pullAnimator.start();
    }

    private void startResetAnimation() {
        cancelHeaderAnimations();
        lastAnimatedValue = 0;
        if (headerResetAnimator == null) {
            headerResetAnimator = new ValueAnimator();
            headerResetAnimator.setInterpolator(new LinearInterpolator());
            headerResetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatedValue = (int) animation.getAnimatedValue();
                    int delta = animatedValue - lastAnimatedValue;
                    moveHeader(delta);
                    lastAnimatedValue = animatedValue;
                }
            });
            headerResetAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // After the header returns to the start it is hidden, and the drawable's
                    // visible top is set to minus its full intrinsic height.
                    hideView(headerLayout);
                    drawable.setVisibleTop(-drawable.getIntrinsicHeight());
                }
            });
        }
        // Moves from the current content top back to zero, so a content top of 150 px gives a
        // delta total of -150 px.
        int targetTop = 0 - getContentTop();
        headerResetAnimator.setIntValues(0, targetTop);
        float dp = Math.abs(targetTop / resources.getDisplayMetrics().density);
        headerResetAnimator.setDuration((int) (dp * 1000 / getAnimationDuration() + 0.5f));
        headerResetAnimator.start();
    }

    /**
     * Unlike the other two animators, this one is not stopped by cancelHeaderAnimations.
     * beginRefreshing's secondLevelRefreshing guard is what keeps it from being restarted mid-run.
     */
    private void startSettleAnimation() {
        if (settleAnimator == null) {
            settleAnimator = new ValueAnimator();
            settleAnimator.setInterpolator(new LinearInterpolator());
            settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatedValue = (int) animation.getAnimatedValue();
                    // Unlike the other animators, this one uses absolute values: each frame moves
                    // the content to exactly the animated top, so the end position is reached even
                    // if other code moved the content meanwhile.
                    int delta = animatedValue - getContentTop();
                    moveContent(delta);
                    drawable.moveBy(delta);
                }
            });
            settleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (refreshCallback != null) {
                        refreshCallback.onSecondLevelEnd();
                    }
                }
            });
        }
        // The content settles just below the background image, measured from the header's top plus
        // its top padding.
        int top = headerLayout.getTop() + headerLayout.getPaddingTop() + backgroundImage.getHeight();
        float dp = Math.abs(getContentTop() - top) / resources.getDisplayMetrics().density;
        settleAnimator.setIntValues(getContentTop(), top);
        // For a 300 dp distance with speedPx at 900 this gives 300 * 1000 / 900 * 0.55 + 0.5, so
        // about 183 ms.
        settleAnimator.setDuration((int) (dp * 1000 / speedPx * 0.55f + 0.5f));
        settleAnimator.start();
    }

    private void cancelHeaderAnimations() {
        if (pullAnimator != null && pullAnimator.isRunning()) {
            pullAnimator.cancel();
        }
        if (headerResetAnimator != null && headerResetAnimator.isRunning()) {
            headerResetAnimator.cancel();
        }
    }

    /**
     * Only the drawable moves here; the content is moved by the caller or the base class.
     */
    private void moveHeader(int delta) {
        drawable.moveBy(delta);
    }

    private void setTitleScale(float scale) {
        titleText.setScaleX(scale);
        titleText.setScaleY(scale);
    }

    @Override
    void onRefreshStart() {
        setState(STATE_REFRESHING);
        animateToTargetTop();
        startPullAnimation();
    }

    @Override
    void markAnimating() {
    }

    @Override
    void onReset() {
        drawable.updateMatrices();
        setState(STATE_PULLING);
    }

    @Override
    void clearAnimating() {
        animateToStart();
        startResetAnimation();
    }

    /**
     * Does nothing unless the second level is active; it snaps the content back to zero at once,
     * without animation, and clearing the flag last re-enables drag and release handling.
     */
    public void finishRefreshing() {
        if (secondLevelRefreshing) {
            drawable.updateMatrices();
            hideView(headerLayout);
            moveContent(0 - getContentTop());
            setState(STATE_PULLING);
            secondLevelRefreshing = false;
        }
    }

    /**
     * Hiding texts and icons before settling leaves only the image in view; onSecondLevelStart
     * fires right away, while onSecondLevelEnd fires when the settle animation ends.
     */
    private void beginRefreshing() {
        if (!secondLevelRefreshing) {
            secondLevelRefreshing = true;
            setState(STATE_HIDDEN);
            startSettleAnimation();
            if (refreshCallback != null) {
                refreshCallback.onSecondLevelStart();
            }
        }
    }

    private boolean isSecondLevelRefreshing() {
        return secondLevelRefreshing;
    }

    /**
     * Only flips the flag; no view, state or animation is changed, so clearing it this way skips
     * the content reset that finishRefreshing performs.
     */
    public void setSecondLevelRefreshing(boolean refreshing) {
        secondLevelRefreshing = refreshing;
    }

    @Override
    void onMove(float dragDistance, float dragRate, int movement) {
        if (isSecondLevelRefreshing()) {
            return;
        }
        // Stops any header animation so the drawable follows the finger instead of fighting a
        // running animator.
        cancelHeaderAnimations();

        float distance = dragDistance >= 0 ? dragDistance : 0;
        // Opacity is the drag as a share of half the trigger offset; with a 228 px trigger, a 57
        // px drag gives 0.5 before the easing map.
        float alpha = distance / (getTriggerOffset() / 2) * (distance < 0 ? 0 : 1);
        headerLayout.setAlpha(easing.map(alpha, 0.5f, 1));

        // The drawable shifts by how far the content top actually changed, read back after
        // moveContent, rather than by the raw movement.
        int lastTop = getContentTop();
        moveContent(movement);
        moveHeader(getContentTop() - lastTop);

        if (!isRefreshing()) {
            // Past the trigger the state depends on content top: below secondLevelPx it is
            // releasing, at or above it is over limit, and onOverLimit fires on every move event
            // that lands in that branch, not just the first.
            if (dragDistance > getTriggerOffset()) {
                if (getContentTop() < secondLevelPx) {
                    setState(STATE_RELEASING);
                } else {
                    setState(STATE_OVER_LIMIT);
                    if (refreshCallback != null) {
                        refreshCallback.onOverLimit();
                    }
                }
            } else {
                setState(STATE_PULLING);
            }
        }
    }

    @Override
    void onPull(float dragDistance) {
        if (isSecondLevelRefreshing()) {
            return;
        }
        // Already refreshing: a release above or below the target only animates back to the
        // target top.
        if (isRefreshing()) {
            animateToTargetTop();
            startPullAnimation();
        } else {
            // Mirrors the thresholds in onMove, so the label shown at release matches the action
            // taken: refresh, second level, or return to the start.
            if (dragDistance > getTriggerOffset()) {
                if (getContentTop() < secondLevelPx) {
                    setRefreshingState(true, true);
                } else {
                    beginRefreshing();
                }
            } else {
                resetHeader();
            }
        }
    }

    /**
     * Public so callers can send the header back to the start; the content and the drawable
     * animate back together.
     */
    public void resetHeader() {
        animateToStart();
        startResetAnimation();
    }
}

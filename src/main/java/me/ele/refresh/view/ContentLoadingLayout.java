/*
 * Stacks an optional content view under an overlay container that holds a ClockLoadingView.
 * showLoading brings the overlay to the front, shows it and starts the clock, and can hide the
 * content one posted frame later if loading is still in progress. finishLoading stops the clock,
 * shows the content again, hides the overlay and posts any action queued through runAfterLoading.
 * The loading state is not stored here; it is read from the clock's isAnimating.
 */
package me.ele.refresh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.ele.components.refresh.ClockLoadingView;
import me.ele.components.refresh.ResourceIds;

public class ContentLoadingLayout extends FrameLayout {

    private View contentView;
    private FrameLayout contentContainer;
    private ClockLoadingView loadingView;

    // the pending runnable after loading is completed
    private Runnable pendingAction;

    public ContentLoadingLayout(Context context) {
        this(context, null);
    }

    public ContentLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentLoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.ContentLoadingLayout);
        int overlayColor = typedArray.getColor(ResourceIds.StyleableIds.ContentLoadingLayout_contentOverlayColor, Color.TRANSPARENT);
        int contentLayoutRes = typedArray.getResourceId(ResourceIds.StyleableIds.ContentLoadingLayout_contentLayoutRes, 0);
        typedArray.recycle();

        // Adds the content before the overlay layout is inflated, so the content goes in while the
        // layout has no children.
        setContentView(contentLayoutRes);

        inflate(context, ResourceIds.LayoutIds.design_view_content_loading, this);
        contentContainer = (FrameLayout) findViewById(ResourceIds.ViewIds.content_loading_container);
        contentContainer.setBackgroundColor(overlayColor);
        // Clickable, so touches on the visible overlay do not reach the content underneath.
        contentContainer.setClickable(true);
        contentContainer.setVisibility(GONE);
        loadingView = (ClockLoadingView) findViewById(ResourceIds.ViewIds.content_loading_view);
    }

    public void setContentOverlayColor(@ColorInt int color) {
        contentContainer.setBackgroundColor(color);
    }

    public void setContentView(@LayoutRes int layoutId) {
        // A layout id of 0 or below gives null, which removes the current content without a
        // replacement.
        final View childView = layoutId > 0 ? LayoutInflater.from(getContext()).inflate(layoutId, this, false) : null;
        setContentView(childView);
    }

    public void setContentView(View view) {
        removeView(contentView);

        if (view != null) {
            // Placed at index 0 so the content sits beneath the overlay.
            addView(view, 0);
        }

        contentView = view;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // An append (index -1 or equal to the child count) is inserted before the current last
        // child, or appended when the layout is empty; for example with 2 children addView(v)
        // lands at index 1. Because of this, views added later can end up in front of the overlay.
        if (index < 0 || index == getChildCount()) {
            index = getChildCount() - 1;
        } else if (index > getChildCount()) {
            throw new IllegalArgumentException("index out of bounds");
        }

        super.addView(child, index, params);
    }

    public void finishLoading() {
        hideLoading();
    }

    protected void hideLoading() {
        // Returns early when the clock is not animating, so a pending action is not posted twice.
        if (!isLoading()) {
            return;
        }

        loadingView.stopAnimation();
        setContentVisible(VISIBLE);
        contentContainer.setVisibility(GONE);

        if (pendingAction != null) {
            // Posted rather than run, so the action runs after the views have been updated.
            post(pendingAction);
            pendingAction = null;
        }
    }

    public void setContentVisible(int visibility) {
        if (contentView != null) {
            contentView.setVisibility(visibility);
        }
    }

    public void setContainerTopMargin(int dimensionPixelSize) {
        ((MarginLayoutParams) contentContainer.getLayoutParams()).topMargin = dimensionPixelSize;
        contentContainer.setLayoutParams(contentContainer.getLayoutParams());
    }

    public boolean isLoading() {
        return loadingView.isAnimating();
    }

    public void showLoading(boolean notifyViewChange) {
        // hide the content view asynchronously
        if (notifyViewChange) {
            // Deferred by one post; it checks isLoading again, so the content stays visible if
            // loading already finished.
            post(new Runnable() {
                @Override
                public void run() {
                    if (isLoading()) {
                        setContentVisible(GONE);
                    }
                }
            });
        }

        //first check if loading container has been on the front
        if (indexOfChild(contentContainer) != getChildCount() - 1) {
            contentContainer.bringToFront();
        }
        contentContainer.setVisibility(VISIBLE);

        loadingView.startAnimation();
    }

    public void showLoading() {
        showLoading(true);
    }

    public void runAfterLoading(Runnable action) {
        // When nothing is loading, the action runs immediately on the caller's thread instead of
        // being queued.
        if (isLoading()) {
            pendingAction = action;
        } else {
            action.run();
        }
    }
}

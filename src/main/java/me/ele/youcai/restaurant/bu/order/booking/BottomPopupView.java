/*
 * A vertical LinearLayout with two children. The base view is appended at the bottom; the context
 * view is inserted at index 0 above it and starts hidden. show, dismiss and isShowing only toggle
 * or read the context view's visibility, so they do nothing until setContextView has run.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The bottom bar of the order confirmation: the base view (total and submit) always shows; the
 * context view (price detail) pops up above it on show() and hides on dismiss().
 */
public class BottomPopupView extends LinearLayout {
    private View baseView;
    private View contextView;

    public BottomPopupView(Context context) {
        this(context, null);
    }

    public BottomPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setBaseView(View baseView) {
        // Removing the old base view first keeps exactly one base view among the children.
        if (this.baseView != null) {
            removeView(this.baseView);
        }
        this.baseView = baseView;
        // Appended after any context view, so the base view always sits below it.
        addView(baseView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setContextView(View contextView) {
        if (this.contextView != null) {
            removeView(this.contextView);
        }
        this.contextView = contextView;
        // Starts GONE, so it takes no space until show() is called.
        contextView.setVisibility(GONE);
        // Index 0 keeps it above the base view, whichever setter ran first.
        addView(contextView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public boolean isShowing() {
        // False when no context view has been set yet.
        return contextView != null && contextView.getVisibility() == VISIBLE;
    }

    public void show() {
        if (contextView != null) {
            contextView.setVisibility(VISIBLE);
        }
    }

    public void dismiss() {
        if (contextView != null) {
            contextView.setVisibility(GONE);
        }
    }
}

/*
 * CircularProgressDrawable set to the DEFAULT size style that also keeps the view it was made for,
 * which getParent returns.
 */
package me.ele.components.refresh;

import android.content.Context;
import android.support.v4.widget.CircularProgressDrawable;
import android.view.View;

/**
 * Spinning arc shown while a refresh runs; redraws itself through the host view's drawable
 * callback.
 */
class LoadingDrawable extends CircularProgressDrawable {

    private final View parent;

    LoadingDrawable(Context context, View parent) {
        super(context);
        this.parent = parent;
        setStyle(DEFAULT);
    }

    View getParent() {
        return parent;
    }
}

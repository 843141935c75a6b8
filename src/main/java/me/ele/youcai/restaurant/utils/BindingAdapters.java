/*
 * Gives layouts static setters that map a boolean to VISIBLE or GONE and an int resource id to an
 * ImageView image. The private constructor keeps the class from being instantiated.
 */
package me.ele.youcai.restaurant.utils;

import android.view.View;
import android.widget.ImageView;

/**
 * Setters the generated data binding classes call for the layouts' visibility and image
 * attributes.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    /**
     * true: VISIBLE, false: GONE.
     */
    public static void setVisibilityBinding(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * true: VISIBLE, false: GONE.
     */
    public static void setVisible(View view, boolean visible) {
        // Behaves exactly like setVisibilityBinding.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A resource id of 0 clears the image.
     */
    public static void setImageResourceBinding(ImageView view, int resId) {
        if (resId == 0) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(resId);
        }
    }
}

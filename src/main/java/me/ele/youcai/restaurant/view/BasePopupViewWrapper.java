/*
 * Inflates a popup layout with no parent and binds the wrapper's ButterKnife-annotated fields to
 * the inflated views. It then exposes the context, its resources and the root view to whatever
 * shows the popup.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

public class BasePopupViewWrapper {
    public Context context;
    public View contentView;

    public BasePopupViewWrapper(Context context, @LayoutRes int layoutRes) {
        this.context = context;
        // No parent is given, so the root's layout params are not resolved here, and the caller
        // must attach the view itself.
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        ButterKnife.bind(this, contentView);
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public View getContentView() {
        return contentView;
    }
}

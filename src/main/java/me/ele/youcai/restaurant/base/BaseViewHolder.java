/*
 * Base RecyclerView view holder that binds ButterKnife views on the item view and caches its
 * Context and Resources for string and colour lookups; subclasses fill rows through
 * ItemBinder.bind.
 */
package me.ele.youcai.restaurant.base;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements ItemBinder<T> {

    public Context context;

    public Resources resources;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        resources = itemView.getResources();
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches item views itself, while the
     * parent still supplies layout params.
     */
    public BaseViewHolder(ViewGroup parent, int itemLayoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
    }

    public Context getContext() {
        return context;
    }

    /**
     * Reads resources through context on each call rather than from the cached field.
     */
    public Resources getResources() {
        return context.getResources();
    }

    public String getString(@StringRes int id) {
        return resources.getString(id);
    }

    public String getString(@StringRes int id, Object... formatArgs) {
        return resources.getString(id, formatArgs);
    }

    public int getColor(@ColorRes int id) {
        return resources.getColor(id);
    }

}

/*
 * Pager adapter whose pages are plain views, each returned as its own page object, which
 * isViewFromObject relies on. destroyItem removes a page from the container and queues its view.
 * instantiateItem takes the oldest queued view, or asks newView for one when the queue is empty.
 * It then binds that view to the item at that position and adds it full-size.
 */
package me.ele.youcai.restaurant.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * 抽象PagerAdapter，提供View复用
 *
 * @param <T> 数据类型
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {
    public LayoutInflater inflater;
    /**
     * An unbounded first-in first-out queue, and a view may be reused at any position, so bindView
     * must reset everything a page shows.
     */
    public Queue<View> recycledViews;
    public List<T> items;

    public BasePagerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        recycledViews = new ArrayDeque<>();
        items = new ArrayList<>();
    }

    public abstract void bindView(View rootView, int position, T item);

    @LayoutRes
    public abstract View newView(LayoutInflater inflater, ViewGroup parent, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-create every page after
        // notifyDataSetChanged, so after setList each visible page is bound again to its new item.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);
            recycledViews.add(view);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // poll returns null when no view is queued.
        View view = recycledViews.poll();
        if (view == null) {
            view = newView(inflater, container, position);
        }

        bindView(view, position, items.get(position));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Unlike the other setters here, a null list empties the pager.
     */
    public void setList(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }

        notifyDataSetChanged();
    }
}

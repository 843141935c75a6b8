/*
 * Supplies items and per-position views to a flow-style view. Subclasses build each view, and
 * getCount reports 0 for a null list.
 */
package me.ele.youcai.restaurant.view;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FlowAdapter<T> {
    public List<T> mList;

    public FlowAdapter(T[] datas) {
        // Copies the array into a growable list.
        mList = new ArrayList<>(Arrays.asList(datas));
    }

    public FlowAdapter(List<T> mList) {
        // Keeps the caller's list itself, not a copy.
        this.mList = mList;
    }

    public abstract View getView(int pos);

    public T getItem(int position) {
        return mList.get(position);
    }

    public int getCount() {
        return mList != null ? mList.size() : 0;
    }
}

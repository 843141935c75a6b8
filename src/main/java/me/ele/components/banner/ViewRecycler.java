/*
 * Pool of page views, split by view type, with each type keyed by adapter position in a
 * SparseArray. setViewTypeCount must run first because it creates the pools that clear,
 * addRecycledView and getRecycledView use. A view that is taken out is removed from the pool, so
 * it is not handed out again until it is added back.
 */
package me.ele.components.banner;

import android.util.SparseArray;
import android.view.View;

/**
 * Keeps the page views a BannerAdapter destroyed, per view type, so createView can get one back
 * as convertView. A view is preferably returned for the same position it was shown at.
 */
class ViewRecycler {

    private SparseArray<View>[] scrapViews;

    @SuppressWarnings("unchecked")
    void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        // Replaces any earlier pools, so views kept before this call are dropped.
        scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<>();
        }
    }

    void clear() {
        // Throws NullPointerException if setViewTypeCount was never called.
        for (SparseArray<View> scrap : scrapViews) {
            scrap.clear();
        }
    }

    void addRecycledView(View view, int position, int viewType) {
        // A view of an unknown type is not kept, and nothing reports it.
        if (viewType < 0 || viewType >= scrapViews.length) {
            return;
        }
        // Only one view is kept per position and type: a second view for the same position
        // replaces the first, which is dropped.
        scrapViews[viewType].put(position, view);
    }

    /**
     * The kept view of this type for this position, else any kept view of this type, else null.
     * The view returned is no longer kept.
     */
    View getRecycledView(int position, int viewType) {
        if (viewType < 0 || viewType >= scrapViews.length) {
            return null;
        }
        SparseArray<View> scrap = scrapViews[viewType];
        int size = scrap.size();
        if (size == 0) {
            return null;
        }
        int index = scrap.indexOfKey(position);
        if (index < 0) {
            // With no view for this position, the last entry is used. SparseArray keeps its keys
            // sorted, so that is the highest position kept; with views kept at 2 and 5, asking for
            // 3 returns the view from 5.
            index = size - 1;
        }
        View view = scrap.valueAt(index);
        scrap.removeAt(index);
        return view;
    }
}

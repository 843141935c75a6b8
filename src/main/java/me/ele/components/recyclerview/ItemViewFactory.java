/*
 * Inflates a row layout into a RecyclerItemView, either as the inflated root itself or as a
 * DefaultItemView around parent; a layout id of zero or less gives null.
 */
package me.ele.components.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemViewFactory {

    public RecyclerItemView createHolder(ViewGroup parent, int layout) {

        RecyclerItemView itemView = null;
        if (layout > 0) {
            // Inflated without a parent, so the XML root's layout params are not applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, null);
            if (view instanceof RecyclerItemView) {
                itemView = (RecyclerItemView) view;
            } else {
                parent.addView(view);
                itemView = new DefaultItemView(parent);
            }
        }

        return itemView;
    }
}

/*
 * A FlowViewGroup whose children come from a FlowAdapter and share one selection index. setAdapter
 * rebuilds every child and gives each a click listener that captures its item position. It then
 * reapplies the stored selectedPosition, so a selection survives an adapter change while the index
 * is still in range.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flow of the views a {@link FlowAdapter} makes, one per item. One item can be selected
 * (view.isSelected()); tapping an enabled item selects it and calls the item click listener.
 */
public class AutoFlowLayout<T> extends FlowViewGroup {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private FlowAdapter<T> adapter;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 means none. It is not reset when the adapter changes.
     */
    private int selectedPosition = -1;

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FlowAdapter<T> adapter) {
        this.adapter = adapter;
        // Old children are removed before the new ones are built, so repeated calls never stack
        // views.
        clearViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View view = adapter.getView(i);
            if (view == null) {
                // An item whose view is null gets no child.
                continue;
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled views stay visible but neither select nor report a click.
                    if (!v.isEnabled()) {
                        return;
                    }
                    setSelectedView(position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, v);
                    }
                }
            });
            addView(view);
        }
        setSelectedView(selectedPosition);
    }

    public FlowAdapter<T> getAdapter() {
        return adapter;
    }

    /**
     * Marks the view at position selected and every other one not; -1 selects none.
     */
    public void setSelectedView(int position) {
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            // An out-of-range position, as after a shorter adapter, marks nothing but is still
            // stored and returned by getSelectedPosition.
            getChildAt(i).setSelected(i == position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void clearViews() {
        removeAllViews();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}

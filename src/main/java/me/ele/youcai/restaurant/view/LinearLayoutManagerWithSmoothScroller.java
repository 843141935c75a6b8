/*
 * A LinearLayoutManager whose smooth scrolls stop with the target item at the start of the list
 * rather than merely brought into view. smoothScrollToPosition creates a fresh
 * TopSnappedSmoothScroller for each call and starts it.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    /**
     * Defaults to a vertical list that is not reversed.
     */
    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        android.support.v7.widget.RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public class TopSnappedSmoothScroller extends LinearSmoothScroller {

        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Asking the outer layout manager for the direction keeps scrolling correct for its
            // orientation and reverse setting.
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public int getVerticalSnapPreference() {
            // Aligns the target's top edge with the list's top, for example scrolling an item that
            // sits below the viewport up until it is first. Only the vertical preference is
            // changed; horizontal snapping keeps the default.
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }
}

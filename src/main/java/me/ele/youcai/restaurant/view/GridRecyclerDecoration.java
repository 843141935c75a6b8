package me.ele.youcai.restaurant.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.components.recyclerview.EMRecyclerView;

/**
 * Gives grid items equal gaps. Every item gets right and bottom space, but only the first column
 * gets left and only the first row gets top, so no gap is doubled.
 */
public class GridRecyclerDecoration extends RecyclerView.ItemDecoration {
    public int mSpace;
    public int mColumn;
    public EMRecyclerView mEMRecyclerView;

    /**
     * Without an EMRecyclerView no header rows are skipped. Column must be above zero.
     */
    public GridRecyclerDecoration(int column, int space) {
        this(null, column, space);
        InstantFixClassMap.get(310, 2047);
    }

    public GridRecyclerDecoration(EMRecyclerView emRecyclerView, int column, int space) {
        InstantFixClassMap.get(310, 2048);
        mEMRecyclerView = emRecyclerView;
        mColumn = column;
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        IncrementalChange change = InstantFixClassMap.get(310, 2049);
        if (change != null) {
            change._access$dispatch(2049, this, outRect, view, parent, state);
            return;
        }

        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);

        int headersCount = mEMRecyclerView != null ? mEMRecyclerView.getHeaderViewsCount() : 0;
        // Without an EMRecyclerView the bound is the number of attached children, not the
        // adapter's item count.
        int count = mEMRecyclerView == null ? parent.getChildCount() : mEMRecyclerView.getAdapter().getItemCount();
        // Headers, and views with no adapter position, get no offset.
        if (pos < headersCount || pos >= count) {
            return;
        }

        // Counts from the first non-header item. With 3 columns and 1 header, adapter position 4
        // becomes 3: column 0 of row 1, so it gets left but no top.
        pos -= headersCount;

        if (pos % mColumn == 0) {
            outRect.left = mSpace;
        }
        outRect.right = mSpace;

        if (pos / mColumn == 0) {
            outRect.top = mSpace;
        }
        outRect.bottom = mSpace;
    }
}

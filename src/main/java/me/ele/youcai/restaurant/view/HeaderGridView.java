/*
 * Puts full-width header rows above a GridView's items by wrapping the caller's adapter. Headers
 * are collected first; setAdapter then installs a HeaderAdapter that reserves numColumns cells per
 * header at the start of the item range. It shifts every later position down by that count before
 * delegating. The first cell of each header row hosts the header in a FullWidthCell measured as
 * wide as the grid's content area. The other cells of that row are invisible placeholders of the
 * header's height.
 */
package me.ele.youcai.restaurant.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header views above the grid, each taking a whole row. Item positions passed to
 * listeners count the header cells (numColumns per header) first.
 */
public class HeaderGridView extends GridView {

    private final List<View> headers = new ArrayList<>();
    private int numColumns;
    private ListAdapter originalAdapter;

    public HeaderGridView(Context context) {
        this(context, null);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a header row; call before setAdapter.
     */
    public void addHeaderView(View view) {
        // Headers are read only when setAdapter wraps the adapter, so one added afterwards would
        // never show; this check enforces that order.
        if (getAdapter() != null) {
            throw new IllegalStateException("Cannot add header view to grid -- setAdapter has already been called.");
        }
        headers.add(view);
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    @Override
    public void setNumColumns(int numColumns) {
        // Kept locally for the header cell arithmetic and clamped to at least one; the unclamped
        // value goes to the grid itself.
        this.numColumns = Math.max(1, numColumns);
        super.setNumColumns(numColumns);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The caller's adapter is kept even when wrapped; with no headers or a null adapter the
        // grid gets it unwrapped, so positions are not shifted.
        originalAdapter = adapter;
        if (headers.isEmpty() || adapter == null) {
            super.setAdapter(adapter);
        } else {
            super.setAdapter(new HeaderAdapter(adapter));
        }
    }

    /**
     * Header cells: for each header the first of numColumns cells shows the header over the
     * whole width, the others are empty cells of the same height.
     */
    private final class HeaderAdapter implements WrapperListAdapter {

        private final ListAdapter wrapped;

        HeaderAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return wrapped;
        }

        /**
         * Example: two headers on a 3-column grid reserve 6 cells, so grid position 7 maps to
         * wrapped item 1.
         */
        private int headerCells() {
            return headers.size() * numColumns;
        }

        @Override
        public int getCount() {
            return headerCells() + wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < headerCells() ? null : wrapped.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : wrapped.getItemId(position - headerCells());
        }

        @Override
        public boolean hasStableIds() {
            return wrapped.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCells()) {
                return wrapped.getView(position - headerCells(), convertView, parent);
            }
            // Integer division picks the header for the cell: with 3 columns, cells 0..2 belong to
            // header 0 and cells 3..5 to header 1.
            View header = headers.get(position / numColumns);
            if (position % numColumns == 0) {
                FullWidthCell cell = new FullWidthCell(parent.getContext());
                // A view can have only one parent, so the header is detached from any earlier cell
                // before joining the new one; every call builds a fresh cell and ignores
                // convertView.
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                cell.addView(header);
                return cell;
            }
            View placeholder = new View(parent.getContext());
            placeholder.setVisibility(INVISIBLE);
            // Placeholders copy the header's current laid-out height so the row's other cells
            // match it; before the header has been laid out this height is 0.
            placeholder.setMinimumHeight(header.getHeight());
            return placeholder;
        }

        @Override
        public int getItemViewType(int position) {
            // IGNORE_ITEM_VIEW_TYPE keeps header cells out of view recycling, so they are never
            // handed back as convertView to the wrapped adapter.
            return position < headerCells() ? IGNORE_ITEM_VIEW_TYPE : wrapped.getItemViewType(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            return wrapped.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return getCount() == 0;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header cells are disabled, so this must be false for the grid to ask isEnabled per
            // position.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCells() && wrapped.isEnabled(position - headerCells());
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers register on the wrapped adapter, so its data changes refresh the grid;
            // adding headers sends no notification.
            wrapped.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            wrapped.unregisterDataSetObserver(observer);
        }
    }

    /**
     * Cell measured as wide as the whole grid row.
     */
    private final class FullWidthCell extends FrameLayout {

        FullWidthCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Uses the grid's measured width minus its padding, so the header spans all columns
            // even though the grid offers the cell only one column's width.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}

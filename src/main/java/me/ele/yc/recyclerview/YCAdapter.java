/*
 * Presents a wrapped RecyclerView adapter as one list of header views, wrapped rows and footer
 * views, in that order. getItemViewType and onBindViewHolder subtract the header count before
 * delegating, and the observer adds it back when the wrapped adapter reports changes. Header and
 * footer positions get reserved negative view types and are drawn in WrapperView rows whose single
 * child is swapped on bind.
 */
package me.ele.yc.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter with header views before its rows and footer views after them. Header and
 * footer views are shown inside a {@link WrapperView} row.
 */
public class YCAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types run upward from Integer.MIN_VALUE and footer types from Integer.MIN_VALUE / 2
     * (-1073741824), so the wrapped adapter must not use view types in these ranges or its rows
     * would be taken for headers or footers.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter wrapped;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    /**
     * The row view last bound at each wrapped position.
     */
    private final SparseArray<View> boundViews = new SparseArray<>();

    /**
     * Forwards wrapped-adapter events shifted by the header count: with 2 headers, an insert at
     * wrapped row 0 is reported at list position 2. Moves are reported as a full change rather
     * than translated.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    /**
     * A null adapter is allowed and counts as zero rows, leaving only headers and footers.
     */
    public YCAdapter(RecyclerView.Adapter wrapped) {
        this.wrapped = wrapped;
        if (wrapped != null) {
            wrapped.registerAdapterDataObserver(observer);
        }
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrapped;
    }

    public int getWrappedItemCount() {
        return wrapped == null ? 0 : wrapped.getItemCount();
    }

    public List<View> getHeaderViews() {
        return headers;
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    /**
     * Null and already-added views are ignored, so a header appears at most once; notify false
     * lets the caller add several before one refresh.
     */
    void addHeader(View view, boolean notify) {
        if (view == null || headers.contains(view)) {
            return;
        }
        headers.add(view);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    boolean removeHeader(View view, boolean notify) {
        // Only a view that was really removed is detached from its WrapperView, so it can be given
        // another parent afterwards.
        boolean removed = headers.remove(view);
        if (removed) {
            detach(view);
            if (notify) {
                notifyDataSetChanged();
            }
        }
        return removed;
    }

    void addFooter(View view) {
        if (view == null || footers.contains(view)) {
            return;
        }
        footers.add(view);
        notifyDataSetChanged();
    }

    boolean removeFooter(View view) {
        boolean removed = footers.remove(view);
        if (removed) {
            detach(view);
            notifyDataSetChanged();
        }
        return removed;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * One view per list position: the header views, the row views last bound (null where none
     * was bound), then the footer views.
     */
    public List<View> getItemViews() {
        List<View> views = new ArrayList<>(headers);
        for (int i = 0; i < getWrappedItemCount(); i++) {
            views.add(boundViews.get(i));
        }
        views.addAll(footers);
        return views;
    }

    @Override
    public int getItemCount() {
        return headers.size() + getWrappedItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER_BASE + position;
        }
        int row = position - headers.size();
        if (row < getWrappedItemCount()) {
            return wrapped.getItemViewType(row);
        }
        return TYPE_FOOTER_BASE + row - getWrappedItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type counts as a header or footer only while it falls within the current header or
        // footer count; every such row gets an empty WrapperView, filled in onBindViewHolder.
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headers.size()) {
            return new WrapperHolder(new WrapperView(parent.getContext()));
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + footers.size()) {
            return new WrapperHolder(new WrapperView(parent.getContext()));
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // WrapperHolder marks header and footer rows; the position then picks a header by index,
        // or a footer after subtracting the headers and wrapped rows.
        if (holder instanceof WrapperHolder) {
            View view = position < headers.size() ? headers.get(position)
                    : footers.get(position - headers.size() - getWrappedItemCount());
            ((WrapperView) holder.itemView).setContent(view);
            return;
        }
        int row = position - headers.size();
        // Recorded before delegating, keyed by wrapped row rather than list position, replacing
        // whatever view that row had before.
        boundViews.put(row, holder.itemView);
        wrapped.onBindViewHolder(holder, row);
    }

    private static final class WrapperHolder extends RecyclerView.ViewHolder {
        WrapperHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The row that holds one header or footer view.
     */
    public static class WrapperView extends FrameLayout {

        public WrapperView(Context context) {
            super(context);
            setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        /**
         * A view can have only one parent, so a recycled wrapper drops its old child and the new
         * view is first taken out of any wrapper that held it.
         */
        void setContent(View view) {
            if (view.getParent() == this) {
                return;
            }
            removeAllViews();
            detach(view);
            addView(view);
        }
    }
}

/*
 * Wraps another RecyclerView adapter and shows a list of header views before its items and a list
 * of footer views after them. Positions run as headers first, then the wrapped items shifted by
 * the header count, then footers. getItemViewType encodes which part a position falls in as a view
 * type, and onCreateViewHolder reverses that encoding to pick a header, a footer or the wrapped
 * adapter. Every change the wrapped adapter reports reaches this adapter through one observer and
 * is replayed as a full data-set change, as are header and footer additions and removals.
 */
package me.ele.components.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Cloneable {

    /**
     * Header view types start at the lowest int and grow by header position. Footer types start 10
     * above that value. Wrapped adapter types are shifted to start 20 above it, with TYPE_STEP
     * spacing further adapter classes 100 apart.
     */
    private final static int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private final static int TYPE_FOOTER_BASE = -2147483638;
    private final static int TYPE_ADAPTER_BASE = -2147483628;
    private final static int TYPE_STEP = 100;

    private RecyclerView.Adapter wrappedAdapter;
    /**
     * Held by reference. A non-empty list passed to the constructor, or one shared by copy(), is
     * the same list object, so changes made to it elsewhere show up here without a notification.
     */
    private List<View> headers;
    private List<View> footers;

    /**
     * Field initializers run before the constructor body, so this observer already exists when
     * setWrappedAdapter registers it. Every range event becomes notifyDataSetChanged, so wrapped
     * positions never have to be shifted by the header count.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };
    /**
     * Maps a wrapped adapter class to the amount added to its view types. Only the constructor
     * fills it, through setWrappedAdapter, so each instance holds a single entry whose value is
     * TYPE_ADAPTER_BASE.
     */
    private Map<Class, Integer> itemTypeOffsets;

    /**
     * Returns a new adapter built by copy(), not a field-by-field Object.clone.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this(adapter, null, null);
    }

    /**
     * A null or empty list is replaced by a fresh ArrayList, so an empty list the caller keeps
     * will not see later additions; a non-empty list is kept as is. itemTypeOffsets must exist
     * before setWrappedAdapter runs, and a null adapter fails there at getClass().
     */
    public HeaderFooterAdapter(RecyclerView.Adapter adapter, List<View> headers,
                               List<View> footers) {

        if (headers != null && headers.size() > 0) {
            this.headers = headers;
        } else {
            this.headers = new ArrayList<>();
        }
        if (footers != null && footers.size() > 0) {
            this.footers = footers;
        } else {
            this.footers = new ArrayList<>();
        }
        this.itemTypeOffsets = new HashMap<>();
        this.setWrappedAdapter(adapter);
    }

    @Override
    public int getItemViewType(int position) {
        final int hCount = this.getHeaderCount();

        if (position < hCount) {
            return position + Integer.MIN_VALUE;
        } else {
            final int itemCount = wrappedAdapter.getItemCount();
            if (position < hCount + itemCount) {
                return getItemTypeOffset() + wrappedAdapter.getItemViewType(position - hCount);
            } else {
                return position + TYPE_FOOTER_BASE - hCount - itemCount;
            }
        }

    }

    /**
     * Counts wrapped items only, so an adapter that shows only headers or footers still reports
     * empty.
     */
    public boolean isEmpty() {
        return this.getWrappedItemCount() == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

        if (type < this.getHeaderCount() + Integer.MIN_VALUE) {
            return new WrappedViewHolder(headers.get(type - Integer.MIN_VALUE));
        } else if (type < this.getFooterCount() + TYPE_FOOTER_BASE) {
            return new WrappedViewHolder(footers.get(type - TYPE_FOOTER_BASE));
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, type - getItemTypeOffset());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final int hCount = this.getHeaderCount();
        if (position >= hCount && position < wrappedAdapter.getItemCount() + hCount) {
            wrappedAdapter.onBindViewHolder(holder, position - hCount);
        }

    }

    public boolean addHeader(View header) {
        return addHeader(getHeaderCount(), header);
    }

    /**
     * Null or a view already in the list gives false with no change. An index outside 0 to the
     * header count throws from List.add.
     */
    public boolean addHeader(int index, View header) {
        if (header == null) {
            return false;
        }

        if (!headers.contains(header)) {
            headers.add(index, header);
            notifyDataSetChanged();
            return true;
        }

        return false;
    }

    /**
     * The view is also taken out of its parent ViewGroup, because an Android view can have only
     * one parent and may then be added again elsewhere.
     */
    public boolean removeHeader(View header) {
        if (!headers.contains(header)) {
            return false;
        }

        boolean result = headers.remove(header);
        if (result) {
            notifyDataSetChanged();
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
        }
        return result;
    }

    public boolean addFooter(View footer) {
        return addFooter(getFooterCount(), footer);
    }

    /**
     * Same rules as addHeader(int, View): null or a duplicate gives false, and a bad index throws.
     */
    public boolean addFooter(int index, View footer) {
        if (footer == null || footers.contains(footer)) {
            return false;
        }

        footers.add(index, footer);
        notifyDataSetChanged();

        return true;
    }

    public boolean removeFooter(View footer) {
        if (!footers.contains(footer)) {
            return false;
        }

        boolean result = footers.remove(footer);
        if (result) {
            notifyDataSetChanged();
        }

        return result;
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    @Override
    public int getItemCount() {
        return this.getHeaderCount() + this.getFooterCount() + this.getWrappedItemCount();
    }

    public int getWrappedItemCount() {
        return this.wrappedAdapter.getItemCount();
    }

    public int getHeaderCount() {
        return this.headers.size();
    }

    public int getFooterCount() {
        return this.footers.size();
    }

    /**
     * Returns the live list, not a copy. A header's index in it equals its adapter position,
     * because headers come first.
     */
    List<View> getHeaders() {
        return headers;
    }

    List<View> getFooters() {
        return footers;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Unregisters the observer from any previous adapter so it stops forwarding; in the
     * constructor there is none yet. The class is registered here, before any view type is asked
     * for, so getItemTypeOffset always finds its key.
     */
    private void setWrappedAdapter(RecyclerView.Adapter adapter) {
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.wrappedAdapter = adapter;

        final Class adapterClazz = wrappedAdapter.getClass();
        if (!itemTypeOffsets.containsKey(adapterClazz)) {
            this.registerItemType(adapterClazz);
        }

        wrappedAdapter.registerAdapterDataObserver(dataObserver);

    }

    // Each adapter class gets its own block of view types.
    private void registerItemType(Class adapterClazz) {
        // The first class registered in an empty map gets TYPE_ADAPTER_BASE + 0 * 100.
        itemTypeOffsets.put(adapterClazz, TYPE_ADAPTER_BASE + itemTypeOffsets.size() * TYPE_STEP);
    }

    private int getItemTypeOffset() {
        return itemTypeOffsets.get(wrappedAdapter.getClass());
    }

    /**
     * The new instance wraps the same adapter and registers its own observer on it, then takes
     * this adapter's header and footer lists by reference. Both instances show the same headers,
     * but an add or remove notifies only the instance it is called on.
     */
    protected HeaderFooterAdapter copy() throws CloneNotSupportedException {
        HeaderFooterAdapter clone = new HeaderFooterAdapter(this.getWrappedAdapter());
        clone.headers = this.headers;
        clone.footers = this.footers;
        return clone;
    }

    public static class WrappedViewHolder extends RecyclerView.ViewHolder {

        public WrappedViewHolder(View itemView) {
            super(itemView);
            // Full width and content height, replacing any params the view had.
            itemView.setLayoutParams(
                new RecyclerView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                              FrameLayout.LayoutParams.WRAP_CONTENT));
            // Stores the holder as the view's tag, so the holder can be reached from the view.
            itemView.setTag(this);
            // Header and footer types follow the position, so a pooled holder could come back at
            // a position whose view is another one; each holder is made anew from its own view.
            setIsRecyclable(false);
        }

    }
}

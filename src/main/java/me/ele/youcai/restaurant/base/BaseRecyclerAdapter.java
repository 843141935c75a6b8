/*
 * Keeps a list of items for a RecyclerView and binds each through BaseViewHolder. onBindViewHolder
 * casts the holder and calls bindItem, which binds the item and attaches click and long-click
 * handlers. These forward the row view, position and item to optional listeners. Holders made in
 * onCreateViewHolder must be BaseViewHolder instances for the cast to succeed. Most mutators call
 * notifyDataSetChanged, while appendItems reports only the inserted range.
 */
package me.ele.youcai.restaurant.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView抽象Adapter
 *
 * @param <T> 数据类型
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    public List<T> items;

    public OnItemClickListener<T> itemClickListener;
    public OnItemLongClickListener<T> itemLongClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    public OnItemClickListener<T> getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public OnItemLongClickListener getItemLongClickListener() {
        return itemLongClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener<T> itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Out-of-range positions give null instead of throwing, so callers such as bindItem can
     * receive null.
     */
    public T getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Same count as getItemCount.
     */
    public int getSize() {
        return items.size();
    }

    public void add(T t) {
        items.add(t);
        notifyDataSetChanged();
    }

    public void addAll(List<T> ts) {
        if (ts != null) {
            items.addAll(ts);
            notifyDataSetChanged();
        }
    }

    /**
     * A null list is ignored and keeps the current items.
     */
    public void setItems(List<T> ts) {
        if (ts != null) {
            items.clear();
            items.addAll(ts);
            notifyDataSetChanged();
        }
    }

    public void appendItems(List<T> ts) {
        if (ts != null) {
            items.addAll(ts);
            // The start is worked out after addAll: with 5 items and 3 appended, size is 8 and the
            // range is start 5, count 3.
            notifyItemRangeInserted(items.size() - ts.size(), ts.size());
        }
    }

    public List<T> getItems() {
        return items;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Returns false for a null argument or an item not in the list; notifyDataSetChanged is called
     * in both outcomes.
     */
    public boolean remove(T t) {
        if (t != null && items.remove(t)) {
            notifyDataSetChanged();
            return true;
        }
        notifyDataSetChanged();
        return false;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * position and item are captured when the row is bound, so a click reports those values until
     * the row is bound again.
     */
    public void bindItem(final BaseViewHolder<T> holder, final int position) {
        final T item = getItem(position);
        holder.bind(item);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.itemView, position, item);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    // Passes getItemId(position), which is the RecyclerView default unless a
                    // subclass overrides it; the listener's return value decides whether the long
                    // press is consumed.
                    return itemLongClickListener.onItemLongClick(holder.itemView, position, getItemId(position), item);
                }
                // Without a listener the long press is not consumed.
                return false;
            }
        });
    }

    /**
     * With no items the only match is -1, so no valid position counts as last.
     */
    public boolean isLastItem(int position) {
        return position == getItemCount()-1;
    }

    /**
     * RecyclerView OnItemClick抽象接口
     */
    public interface OnItemClickListener<T> {
        /**
         * itemView is the holder's root view and position is the index at the time the row was
         * bound.
         */
        void onItemClick(View itemView, int position, T item);
    }

    /**
     * RecyclerView OnItemLongClick抽象接口
     */
    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(View itemView, int position, long id, T item);
    }

}

/*
 * Adds a multi-select edit mode to a generic favourites list adapter. Subclasses map rows and
 * items to long ids, and the selectedIds set is shared by checkbox taps, row taps and bulk
 * removal. Binding shows each row's checkbox only while editMode is on and syncs it with the set.
 * A row tap toggles selection in edit mode, or goes to the subclass's onItemClicked otherwise.
 */
package me.ele.youcai.restaurant.bu.user.favourite;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import java.util.HashSet;
import java.util.Set;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.view.YcCheckBox;

public abstract class FavouriteAdapter<T> extends BaseRecyclerAdapter<T> {
    public SelectionListener selectionListener;
    public boolean editMode = false;

    /**
     * Holds ids rather than positions, so a selection still holds after rows shift or are removed;
     * getSelectedIds hands out this same set.
     */
    public Set<Long> selectedIds = new HashSet<>();

    public FavouriteAdapter(Context context) {
        super(context);
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public Set<Long> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        super.bindItem(holder, position);
        // Captured on each bind so the listener below acts on the item now shown by this recycled
        // holder, not the row it showed before.
        final long id = getIdAt(position);

        YcCheckBox checkBox = (YcCheckBox) holder.itemView.findViewById(R.id.cb_my_favourite_check);
        checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);

        checkBox.setOnUserCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setSelected(id, b);
            }
        });

        checkBox.setChecked(selectedIds.contains(id));

        setItemClickListener(new OnItemClickListener<T>() {
            @Override
            public void onItemClick(View view, int position, T data) {
                if (editMode) {
                    toggleSelection(position);
                } else {
                    onItemClicked(position, data);
                }
            }
        });
    }

    public abstract long getIdAt(int position);

    public abstract void onItemClicked(int position, T data);

    public void toggleSelection(int position) {
        long id = getIdAt(position);
        setSelected(id, !selectedIds.contains(id));
        // Redraws the row so its checkbox matches the new state; the checkbox path in bindItem
        // skips this because the box already shows it.
        notifyItemChanged(position);
    }

    public void setSelected(long id, boolean selected) {
        if (selected) {
            selectedIds.add(id);
            // Reports on size alone: adding id 5 to an empty set gives size 1 and reports true,
            // and then adding id 7 gives size 2 and stays silent. Re-adding the only selected id
            // also leaves size 1 and reports true again.
            if (selectedIds.size() == 1) {
                notifySelectionChanged(true);
            }
        } else {
            selectedIds.remove(id);
            if (selectedIds.size() == 0) {
                notifySelectionChanged(false);
            }
        }
    }

    private void notifySelectionChanged(boolean hasSelected) {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(hasSelected);
        }
    }

    public int getSelectedCount() {
        return selectedIds.size();
    }

    public void clearSelection() {
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public void enableEditMode() {
        editMode = true;
        notifyDataSetChanged();
    }

    public void disableEditMode() {
        editMode = false;
        notifyDataSetChanged();
    }

    public void removeSelectedItems() {
        if (selectedIds.size() == 0) {
            return;
        }

        // Each id removes at most one matching item; the set is then emptied and the listener told
        // false. An empty selection returns early with no callback.
        for (Long id : selectedIds) {
            removeItemById(id);
        }
        selectedIds.clear();
        notifySelectionChanged(false);
    }

    public void removeItemById(long id) {
        for (T item : items) {
            // Stops at the first match, and no match leaves the list and the display unchanged.
            if (getIdOf(item) == id) {
                items.remove(item);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public abstract long getIdOf(T item);

    // Told when the selection turns non-empty or becomes empty again
    interface SelectionListener {
        void onSelectionChanged(boolean hasSelected);
    }
}

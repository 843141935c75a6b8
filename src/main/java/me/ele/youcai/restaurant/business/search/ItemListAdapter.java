/*
 * Adapter for a single-choice list of SortType options. Each row is a SimpleItemView. The chosen
 * option is kept in selectedItem, and clicks are reported to an optional OnItemSelectListener.
 * When rows are bound inside a ListView, the row whose item equals selectedItem is checked again,
 * so the highlight follows the selection across refreshes. setList falls back to the first item
 * when nothing has been chosen yet.
 */
package me.ele.youcai.restaurant.business.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseListAdapter;
import me.ele.youcai.restaurant.view.SimpleItemView;

public class ItemListAdapter extends BaseListAdapter implements AdapterView.OnItemClickListener {
    public OnItemSelectListener listener;
    /**
     * Null until setList or a click sets it. bindItem compares it with equals, so SortType
     * equality decides which row looks selected.
     */
    public SortType selectedItem;

    @Override
    public void bindView(int position, View view, ViewGroup parent, Object item) {
        IncrementalChange change = InstantFixClassMap.get(2030, 11683);
        if (change != null) {
            change._access$dispatch(11683, this, new Integer(position), view, parent, item);
        } else {
            bindItem(position, view, parent, (SortType) item);
        }
    }

    public ItemListAdapter(Context context) {
        super(context);
        InstantFixClassMap.get(2030, 11677);
    }

    @Override
    public View newView(ViewGroup parent) {
        IncrementalChange change = InstantFixClassMap.get(2030, 11678);
        if (change != null) {
            return (View) change._access$dispatch(11678, this, parent);
        }
        SimpleItemView itemView = new SimpleItemView(getContext());
        itemView.setStateBackground(R.drawable.selector_sort_item);
        return itemView;
    }

    public void bindItem(int position, View view, ViewGroup parent, SortType item) {
        IncrementalChange change = InstantFixClassMap.get(2030, 11679);
        if (change != null) {
            change._access$dispatch(11679, this, new Integer(position), view, parent, item);
            return;
        }
        SimpleItemView itemView = (SimpleItemView) view;
        itemView.setTypeName(item.getLabel());
        // 15dp of right padding is converted to pixels for the current screen density. It is set
        // on every bind, so recycled rows all end up alike.
        itemView.setPadding(0, 0, ViewUtils.dp2px(getContext(), 15.0f), 0);
        // This only ever checks a row, never unchecks one; other rows keep whatever checked state
        // the ListView already holds. If the parent is not a ListView, no row is marked.
        if (item.equals(selectedItem) && (parent instanceof ListView)) {
            ((ListView) parent).setItemChecked(position, true);
        }
    }

    public void setSelectionListener(OnItemSelectListener listener) {
        IncrementalChange change = InstantFixClassMap.get(2030, 11680);
        if (change != null) {
            change._access$dispatch(11680, this, listener);
        } else {
            this.listener = listener;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IncrementalChange change = InstantFixClassMap.get(2030, 11681);
        if (change != null) {
            change._access$dispatch(11681, this, parent, view, new Integer(position), new Long(id));
            return;
        }
        // The selection is read from the clicked row's tag rather than from the position. A row
        // view without a SortType tag therefore yields null, and that null is passed to the
        // listener.
        this.selectedItem = (SortType) view.getTag();
        if (this.listener != null) {
            this.listener.onItemSelected(this.selectedItem);
        }
    }

    @Override
    public void setList(List items) {
        IncrementalChange change = InstantFixClassMap.get(2030, 11682);
        if (change != null) {
            change._access$dispatch(11682, this, items);
            return;
        }
        super.setList(items);
        // A default is picked only while nothing is selected, so a user's choice survives later
        // reloads. In that case items must be non-empty, since element 0 is read.
        if (this.selectedItem == null) {
            this.selectedItem = (SortType) items.get(0);
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(SortType item);
    }
}

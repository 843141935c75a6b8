/*
 * Popup that lists the given sort types as SimpleItemView rows, each tagged with its SortType,
 * with exactly one row activated. The first type is selected at build time, and a click activates
 * that row and, when a listener is set, stores and reports its sort type.
 */
package me.ele.youcai.restaurant.business.search;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.List;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.BasePopupViewWrapper;
import me.ele.youcai.restaurant.view.SimpleItemView;

public class FilterSortViewWrapper extends BasePopupViewWrapper implements View.OnClickListener {

    @BindView(R.id.container_sort_list)
    public LinearLayout sortListLayout;
    public SortType selectedSort;
    public View activeView;

    public FilterSortViewWrapper(Context context, List<SortType> sortTypes) {
        super(context, R.layout.filter_sort);
        // An empty list throws here; selectedSort is set before the loop so that createItemView
        // can activate the matching row.
        selectedSort = sortTypes.get(0);

        for (SortType item : sortTypes) {
            sortListLayout.addView(createItemView(item));
        }
    }

    private View createItemView(SortType sort) {
        SimpleItemView itemView = new SimpleItemView(getContext());
        itemView.setTypeName(sort.getLabel());
        itemView.setStateBackground(R.drawable.selector_sort_item);
        itemView.setTag(sort);

        // Uses equals, so whichever row equals the first entry is the one activated.
        if (sort.equals(selectedSort)) {
            setActiveView(itemView);
        }

        itemView.setOnClickListener(this);
        return itemView;
    }

    public SortType getSelectedSort() {
        return selectedSort;
    }

    @Override
    public void onClick(View v) {
        setActiveView(v);
        if (listener != null) {
            selectedSort = (SortType) v.getTag();
            listener.onSortSelected(selectedSort);
        }
    }

    private void setActiveView(View view) {
        // Deactivates the previous row so that only one row shows as active.
        if (activeView != null) {
            activeView.setActivated(false);
        }
        activeView = view;
        activeView.setActivated(true);
    }

    public OnSortSelectedListener listener;

    public void setListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSortSelectedListener {

        void onSortSelected(SortType sortType);
    }
}

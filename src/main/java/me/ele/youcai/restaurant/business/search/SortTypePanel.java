/*
 * Popup panel that lists the sort options from SearchFilterMeta as SimpleItemView rows, with the
 * first option selected at start. Tapping a row makes it the only activated one, records its
 * SortType and passes its type to the owning SearchResultFilterFragment. getSelectedSortName gives
 * the selected option's display label.
 */
package me.ele.youcai.restaurant.business.search;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.BasePopupViewWrapper;
import me.ele.youcai.restaurant.view.SimpleItemView;

public class SortTypePanel extends BasePopupViewWrapper implements View.OnClickListener {

    @BindView(R.id.container_sort_list)
    public LinearLayout sortListLayout;

    public SearchResultFilterFragment filterFragment;
    public List<SimpleItemView> sortItemViews;

    public SortType selectedSort;

    public SortTypePanel(Context context, SearchResultFilterFragment filterFragment) {
        super(context, R.layout.filter_sort);
        this.filterFragment = filterFragment;
        sortItemViews = new ArrayList<>();
        List<SortType> typeList = SearchFilterMeta.getSortOptions();
        // The option list must be non-empty. selectedSort is set before the rows are created so
        // that createSortItemView can activate the matching row.
        selectedSort = typeList.get(0);
        for (SortType sortType : typeList) {
            sortListLayout.addView(createSortItemView(sortType));
        }
    }

    private View createSortItemView(SortType sortType) {
        SimpleItemView sortView = new SimpleItemView(getContext());
        sortView.setBackgroundResource(R.color.transparent);
        sortView.setTypeName(sortType.getLabel());
        sortView.setStateBackground(R.drawable.selector_sort_item);
        // The SortType is kept as the view's tag so that onClick can recover it from the tapped
        // view.
        sortView.setTag(sortType);
        if (sortType.equals(selectedSort)) {
            sortView.setActivated(true);
        }
        sortView.setOnClickListener(this);
        sortItemViews.add(sortView);
        return sortView;
    }

    public String getSelectedSortName() {
        return selectedSort != null ? selectedSort.getDisplayLabel() : "";
    }

    @Override
    public void onClick(View v) {
        // All rows are deactivated first, so exactly one stays activated after the tap.
        deselectAll();
        v.setActivated(true);
        selectedSort = (SortType) v.getTag();
        filterFragment.setSortType(selectedSort.getType());
    }

    public void deselectAll() {
        for (SimpleItemView view : sortItemViews) {
            view.setActivated(false);
        }
    }
}

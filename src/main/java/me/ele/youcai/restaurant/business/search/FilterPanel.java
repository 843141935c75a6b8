/*
 * Popup panel for a price range and a multi-select category list, owned by a
 * SearchResultFilterFragment. loadCategories fills the StretchedLayout with one view per child
 * category from SearchFilterAdapter and clears the selection; restoreFilter then re-checks the
 * views whose ids are in the fragment's stored filter. onClick keeps selectedCategories in step
 * with each view's checked state. filterOk passes the prices and selected ids to the fragment, and
 * filterClear resets both the inputs and the checks.
 */
package me.ele.youcai.restaurant.business.search;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.ele.omniknight.Injector;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;
import me.ele.youcai.restaurant.model.VegetableCategory;
import me.ele.youcai.restaurant.view.BasePopupViewWrapper;
import me.ele.youcai.restaurant.view.StretchedLayout;

public class FilterPanel extends BasePopupViewWrapper implements View.OnClickListener {

    @Inject
    public VegetableCategoryManager categoryProvider;
    @BindView(R.id.et_min_price)
    public EditText minPriceView;
    @BindView(R.id.et_max_price)
    public EditText maxPriceView;
    @BindView(R.id.stretched_layout)
    public StretchedLayout stretchedLayout;

    /**
     * Keyed by the checked view, so unchecking removes exactly that view's entry; the values
     * supply the ids sent by filterOk.
     */
    public Map<AppCompatCheckedTextView, VegetableCategory> selectedCategories;
    public SearchResultFilterFragment fragment;
    public SearchFilterAdapter categoryAdapter;

    public FilterPanel(Context context, SearchResultFilterFragment fragment) {
        super(context, R.layout.search_filter);
        // Injection fills categoryProvider, which loadCategories needs.
        Injector.inject(this, UiConstants.INJECT_SCOPE);
        this.fragment = fragment;
        selectedCategories = new ArrayMap<>();
        // The adapter is given this panel, whose onClick expects each clicked view to be an
        // AppCompatCheckedTextView tagged with a VegetableCategory.
        categoryAdapter = new SearchFilterAdapter(context, this);
    }

    public void restoreFilter() {
        SearchFilterMeta filterMeta = fragment.getFilterMeta();
        minPriceView.setText(filterMeta.getMinPrice());
        maxPriceView.setText(filterMeta.getMaxPrice());

        List<Integer> categoryIds = filterMeta.getCategoryIds();
        // Each child is cast and its tag read as a category, so the layout may only hold the views
        // that loadCategories adds.
        for (int i = 0; i < stretchedLayout.getChildCount(); i++) {

            AppCompatCheckedTextView view = (AppCompatCheckedTextView) stretchedLayout.getChildAt(i);
            VegetableCategory category = (VegetableCategory) view.getTag();
            // ids are stored as Integer, so compare with the int value
            if (categoryIds.contains((int) category.getId())) {
                view.setChecked(true);
                // Entries are added without clearing the map first, so this relies on
                // loadCategories having just emptied it.
                selectedCategories.put(view, category);
            }
        }
    }

    public void loadCategories(int parentId) {
        categoryAdapter.setSelectedId(parentId);
        categoryAdapter.setList(categoryProvider.getChildCategories());

        // The old views are removed, so their map keys would be stale; both are cleared together.
        stretchedLayout.removeAllViews();
        selectedCategories.clear();
        for (int i = 0; i < categoryAdapter.getCount(); i++) {
            // A null convertView makes the adapter build a new view for every position.
            View view = categoryAdapter.getView(i, null, stretchedLayout);
            stretchedLayout.addView(view);
        }
    }

    @OnClick(R.id.tv_filter_clear)
    public void filterClear() {
        minPriceView.setText("");
        maxPriceView.setText("");

        for (AppCompatCheckedTextView checkedTextView : selectedCategories.keySet()) {
            checkedTextView.setChecked(false);
        }
        selectedCategories.clear();
    }

    @OnClick(R.id.tv_filter_ok)
    public void filterOk() {
        String minPrice = minPriceView.getText().toString();
        String maxPrice = maxPriceView.getText().toString();

        List<Integer> categoryIds = new ArrayList<>();
        for (VegetableCategory category : selectedCategories.values()) {
            categoryIds.add((int) category.getId());
        }

        // The prices are passed as raw text, possibly empty, along with the ids in map iteration
        // order.
        fragment.setFilterAndApply(minPrice, maxPrice, categoryIds);
        // The listener fires only when at least one price is non-empty, so min "" with max "20"
        // fires it, but choosing only categories does not.
        if (listener != null && ((!StringUtils2.isEmpty(maxPrice)) || !StringUtils2.isEmpty(minPrice))) {
            listener.onFilterApplied();
        }
    }

    @Override
    public void onClick(View v) {
        // Copies the view's checked state at click time into the map.
        AppCompatCheckedTextView checkedTextView = (AppCompatCheckedTextView) v;
        VegetableCategory vegetableCategory = (VegetableCategory) v.getTag();
        if (checkedTextView.isChecked()) {
            selectedCategories.put(checkedTextView, vegetableCategory);
        } else {
            selectedCategories.remove(checkedTextView);
        }
    }

    public OnFilterAppliedListener listener;

    public void setFilterListener(OnFilterAppliedListener listener) {
        this.listener = listener;
    }

    public interface OnFilterAppliedListener {
        void onFilterApplied();
    }
}

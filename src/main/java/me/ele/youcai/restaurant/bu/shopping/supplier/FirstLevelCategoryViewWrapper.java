/*
 * Shows a popup list of vegetable categories, with an "All" row at position 0 followed by the
 * child categories of the loaded category, where several rows can be ticked. Categories come from
 * the injected manager's cache, or from a request whose result arrives through onCategoryChanged.
 * The ListView's checked positions hold the live ticks, and checkedStates holds the selection
 * confirmed with OK. getContentView copies that confirmed selection back, so ticks made without OK
 * are lost. OK posts the selected ids as a SupplierParams event on the event bus.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.ele.omniknight.ComponentInjector;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;
import me.ele.youcai.restaurant.model.VegetableCategory;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.BasePopupViewWrapper;

public class FirstLevelCategoryViewWrapper extends BasePopupViewWrapper implements AdapterView.OnItemClickListener,
        VegetableCategoryManager.OnCategoryChangeListener {
    /**
     * Equals String.valueOf(0L), the id given to the "All" row, so onOkClick can find it among the
     * collected ids.
     */
    public static final String ALL_CATEGORY_ID = "0";

    @Inject
    public VegetableCategoryManager categoryBiz;

    @BindView(R.id.lv_category)
    public ListView listView;
    @BindView(R.id.tv_filter_ok)
    public View okButton;

    public FirstLevelCategoryAdapter categoryAdapter;
    // Last confirmed selection, restored into the list whenever the popup is shown again
    public SparseBooleanArray checkedStates;

    /**
     * The super constructor must bind listView and okButton, because both are used as soon as it
     * returns.
     */
    public FirstLevelCategoryViewWrapper(Context context) {
        super(context, R.layout.filter_first_category);
        ComponentInjector.inject(this, UiConstants.COMPONENT);
        categoryAdapter = new FirstLevelCategoryAdapter(context);
        listView.setAdapter(categoryAdapter);
        listView.setOnItemClickListener(this);
        checkedStates = new SparseBooleanArray();
        // With no cached categories they are requested; onCategoryChanged shows them when they arrive.
        if (categoryBiz.hasCategory()) {
            showCategories(categoryBiz.getCategory());
        } else {
            categoryBiz.addListener(this);
            categoryBiz.requestCategory();
        }
    }

    @Override
    public void onCategoryChanged(VegetableCategory category) {
        if (category != null) {
            showCategories(category);
        }
    }

    /**
     * Rebuilds the list from scratch and ticks every row, both live and confirmed, so the first
     * opening shows everything selected.
     */
    private void showCategories(VegetableCategory category) {
        categoryAdapter.clear();
        categoryAdapter.addItem(new VegetableCategory(0L, getContext().getString(R.string.category_all)));
        categoryAdapter.addList(category.getChildrenVegetableCategory());
        checkAll();
        setAllChecked(true);
    }

    private void setAllChecked(boolean allChecked) {
        for (int i = 0; i < categoryAdapter.getCount(); i++) {
            checkedStates.put(i, allChecked);
        }
    }

    private void syncCheckedState() {
        for (int i = 0; i < checkedStates.size(); i++) {
            int key = checkedStates.keyAt(i);
            listView.setItemChecked(key, checkedStates.get(key));
        }
        categoryAdapter.notifyDataSetChanged();
        updateOkEnabled();
    }

    private void checkAll() {
        for (int i = 0; i < categoryAdapter.getCount(); i++) {
            listView.setItemChecked(i, true);
        }
        categoryAdapter.notifyDataSetChanged();
        updateOkEnabled();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires each row's tag to be its VegetableCategory.
        VegetableCategory category = (VegetableCategory) view.getTag();
        // For "All", the row's activated state after the click decides whether every row is ticked
        // or all are cleared.
        if (category.getId() == 0) {
            onAllToggled(view.isActivated());
        } else {
            // "All" is checked only when every other item is checked
            listView.setItemChecked(0, listView.getCheckedItemCount() == (categoryAdapter.getCount() - 1) && view.isActivated());
            updateOkEnabled();
        }
    }

    private void onAllToggled(boolean activated) {
        if (activated) {
            checkAll();
        } else {
            onClearAllClick();
        }
    }

    /**
     * With nothing ticked, OK cannot be pressed, so an empty selection is not posted.
     */
    private void updateOkEnabled() {
        okButton.setEnabled(listView.getCheckedItemCount() != 0);
    }

    @OnClick(R.id.tv_filter_clear)
    public void onClearAllClick() {
        listView.clearChoices();
        categoryAdapter.notifyDataSetChanged();
        updateOkEnabled();
    }

    @OnClick(R.id.tv_filter_ok)
    public void onOkClick() {
        List<String> selectedIds = collectSelectedIds();
        // Once "All" is ticked the other ids add nothing: ["0", "3", "5"] becomes ["0"].
        if (selectedIds.contains(ALL_CATEGORY_ID)) {
            selectedIds.clear();
            selectedIds.add(ALL_CATEGORY_ID);
        }

        EventBusUtils.post(new SupplierParams.Builder().put("_category_id", UiUtils.joinAll(selectedIds)).build());
    }

    private List<String> collectSelectedIds() {
        List<String> selectedItems = new ArrayList<>();
        // Every position is reset to false first, so rows that are no longer ticked are confirmed
        // as unticked. Each entry the list reports is then copied over.
        setAllChecked(false);
        SparseBooleanArray checkedItems = listView.getCheckedItemPositions();
        for (int i = 0; i < checkedItems.size(); i++) {
            int key = checkedItems.keyAt(i);
            if (checkedItems.get(key)) {
                VegetableCategory category = (VegetableCategory) categoryAdapter.getItem(key);
                selectedItems.add(String.valueOf(category.getId()));
            }
            checkedStates.put(key, checkedItems.get(key));
        }
        return selectedItems;
    }

    @Override
    public View getContentView() {
        syncCheckedState();
        return super.getContentView();
    }
}

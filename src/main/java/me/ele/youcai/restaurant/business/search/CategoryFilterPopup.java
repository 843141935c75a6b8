/*
 * A popup with two linked views: a list of top-level categories and a subcategory grid.
 * showCategory fills the list from a parent category's children, optionally preceded by an "all"
 * entry with id 0. It resolves the selection through the injected VegetableCategoryManager and
 * fills the grid from that selection's top-level ancestor. List rows go through the list adapter,
 * which gets this popup as its OnCategorySelectedListener, while grid taps call selectCategory and
 * report to the listener set with setListener. Injection happens in the constructor, so the
 * manager is ready before showCategory or selectCategory runs.
 */
package me.ele.youcai.restaurant.business.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import javax.inject.Inject;

import me.ele.omniknight.ComponentInjector;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;
import me.ele.youcai.restaurant.model.VegetableCategory;
import me.ele.youcai.restaurant.view.BasePopupViewWrapper;
import me.ele.youcai.restaurant.view.HeaderGridView;

/**
 * 搜索页面中选择的滤镜视图类
 *
 */
public class CategoryFilterPopup extends BasePopupViewWrapper implements AdapterView.OnItemClickListener, CategoryListAdapter.OnCategorySelectedListener {

    /**
     * Set by ComponentInjector.inject in the constructor; every id lookup in showCategory and
     * selectCategory goes through it.
     */
    @Inject
    public VegetableCategoryManager vegetableRepository;

    public CategoryListAdapter categoryAdapter;
    public HeaderGridView subCategoryGrid;
    public ListView categoryListView;
    public VegetableCategoryAdapter subCategoryAdapter;
    public View headerView;

    public VegetableCategory selectedCategory;
    public int categoryIndex;
    public CategorySelectListener listener;
    public boolean showAll;

    public CategoryFilterPopup(Context context, boolean showAll) {
        super(context, R.layout.filter_category);
        this.showAll = showAll;
        // Runs before any view setup, so vegetableRepository is populated before the popup can be
        // shown.
        ComponentInjector.inject(this, UiConstants.INJECT_SCOPE);

        categoryListView = ButterKnife.findById(getContentView(), R.id.lv_category);
        subCategoryGrid = ButterKnife.findById(getContentView(), R.id.recycle_view);

        categoryAdapter = createCategoryAdapter(context);
        categoryListView.setAdapter(categoryAdapter);
        // The list adapter, not this popup, receives list row clicks.
        categoryListView.setOnItemClickListener(categoryAdapter);

        subCategoryAdapter = createSubCategoryAdapter(context);


        // The base createHeaderView returns null, so by default the grid gets no header;
        // subclasses can override it to add one.
        headerView = createHeaderView();
        if (headerView != null) {
            subCategoryGrid.addHeaderView(headerView);
        }

        // getColumnCount returns 2 here, giving two cells per grid row unless a subclass overrides
        // it.
        subCategoryGrid.setNumColumns(getColumnCount());
        subCategoryGrid.setAdapter(subCategoryAdapter);
        // Grid cell taps arrive at onItemClick.
        subCategoryGrid.setOnItemClickListener(this);
    }

    public CategoryListAdapter createCategoryAdapter(Context context) {
        return new CategoryListAdapter(context);
    }

    public VegetableCategoryAdapter createSubCategoryAdapter(Context context) {
        return new VegetableCategoryAdapter(context);
    }

    /**
     * selectedIndex is used as a category id, not a list position. A value of 0 picks list item 0,
     * which is the "all" entry when showAll is true and otherwise the first child; any other value
     * is looked up by id in the manager.
     */
    public void showCategory(VegetableCategory parentCategory, int selectedIndex) {
        categoryAdapter.clear();

        if (showAll) {
            // The "all" entry carries id 0, which updateSubCategories and onCategorySelected treat
            // as having no subcategories.
            categoryAdapter.addItem(new VegetableCategory(0L, getResources().getString(R.string.category_all)));
        }
        categoryAdapter.addList(parentCategory.getChildrenVegetableCategory());
        categoryAdapter.setListener(this);

        this.selectedCategory = selectedIndex == 0 ? (VegetableCategory) categoryAdapter.getItem(0) : vegetableRepository.getCategoryById(selectedIndex);
        VegetableCategory topCategory;
        // A parent id above 1 marks a lower-level category, so the list highlights its parent
        // instead. For example, a selection whose parent id is 12 highlights category 12 and shows
        // 12's children in the grid.
        if (selectedCategory.getParentId() > 1) {
            topCategory = vegetableRepository.getCategoryById(selectedCategory.getParentId());
        } else {
            topCategory = selectedCategory;
        }

        categoryAdapter.setSelectedId((int) topCategory.getId());
        updateSubCategories(topCategory);

    }

    /**
     * For a real category (id > 0), the grid is refilled with a leading "sub all" item carrying
     * the parent's own id, followed by the children. For the id-0 "all" entry the grid stays empty
     * and its selection is cleared. In both cases the grid's selected id is then synced to
     * selectedCategory.
     */
    private void updateSubCategories(VegetableCategory parentCategory) {
        subCategoryAdapter.clear();
        if (parentCategory.getId() > 0L) {
            addSubAllItem(headerView, parentCategory);
            subCategoryAdapter.addList(parentCategory.getChildrenVegetableCategory());
        } else {
            subCategoryAdapter.clearSelection();
        }
        // The "sub all" item shares its parent's id, so when a top-level category is selected,
        // that first cell is the one marked.
        subCategoryAdapter.setSelectedCategoryId((int) selectedCategory.getId());
    }


    public void addSubAllItem(@Nullable View headerView, VegetableCategory parentCategory) {
        // The added item has the parent's id and the "sub all" label, so picking it selects the
        // parent category itself.
        subCategoryAdapter.addItem(new VegetableCategory(parentCategory.getId(), getResources().getString(R.string.category_sub_all)));
    }

    @Override
    public void onCategorySelected(VegetableCategory category) {
        // Only the id-0 "all" row is reported at once, since it has no subcategories. Other rows
        // just refresh the grid and wait for a grid tap.
        if (category.getId() == 0L) {
            this.selectedCategory = category;
            notifyListener();
        }
        updateSubCategories(category);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each grid cell view must carry its VegetableCategory as its tag.
        selectCategory((VegetableCategory) view.getTag());
    }

    public void selectCategory(VegetableCategory category) {
        // The category is re-fetched by id, so selectedCategory is the manager's instance. For a
        // "sub all" cell this yields the parent category.
        this.selectedCategory = vegetableRepository.getCategoryById((int) category.getId());
        subCategoryAdapter.setSelectedCategoryId((int) selectedCategory.getId());
        notifyListener();
    }

    public void setCategoryIndex(int index) {
        this.categoryIndex = index;
    }

    public int getColumnCount() {
        return 2;
    }

    @NonNull
    public VegetableCategory getSelectedCategory() {
        // Before any selection is set, this returns a new id-0 "all" category, so callers never
        // receive null.
        return selectedCategory == null ? new VegetableCategory(0L, getResources().getString(R.string.category_all)) : selectedCategory;
    }

    /**
     * Does nothing until setListener has been called.
     */
    public void notifyListener() {
        if (listener != null) {
            listener.onCategorySelected(getSelectedCategory());
        }
    }

    public View createHeaderView() {
        return null;
    }

    public void setListener(CategorySelectListener listener) {
        this.listener = listener;
    }

    public interface CategorySelectListener {
        void onCategorySelected(VegetableCategory category);
    }
}

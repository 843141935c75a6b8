/*
 * Drives the filter bar shown above search results, with sort, price, best and category menus
 * whose state lives in a SearchFilterMeta. The sort and category menus open their panels in one
 * shared CommonPopupWindow below filterMenuBar, while price and best clicks change filterMeta
 * directly. Every change ends in applyFilter, which closes the popup, redraws the menu flags from
 * filterMeta and forwards the price range and category ids to filterListener. Setup in
 * onViewCreated needs the category list from the injected manager, and waits for onCategoryChanged
 * when the list is not loaded yet. menuListener is told when panels open or close and when the
 * price option is clicked.
 */
package me.ele.youcai.restaurant.business.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;
import me.ele.youcai.restaurant.model.VegetableCategory;
import me.ele.youcai.restaurant.view.CommonPopupWindow;

/**
 * 搜索结果的筛选菜单
 */
public class SearchResultFilterFragment extends TrackedFragment implements FilterPanel.OnFilterAppliedListener, VegetableCategoryManager.OnCategoryChangeListener {

    /**
     * Argument key whose int value is passed as the tab index to filterPanel.loadCategories; 0
     * when absent.
     */
    public static final String KEY_CATEGORY_ID = "_category_id";
    /**
     * Right-hand price icon per sort type, read in updateMenuState: 3 shows icon_price_up, 4 shows
     * icon_price_down, and any other type falls back to icon_price.
     */
    public static final SparseIntArray PRICE_ICONS = new SparseIntArray();

    static {
        PRICE_ICONS.put(4, R.drawable.icon_price_down);
        PRICE_ICONS.put(3, R.drawable.icon_price_up);
    }

    /**
     * Supplies the categories; this fragment registers as its listener only when no categories are
     * loaded at view creation.
     */
    @Inject public VegetableCategoryManager cartManager;

    @BindView(R.id.tv_menu_sort) public TextView menuSortView;
    @BindView(R.id.tv_menu_price) public AppCompatCheckedTextView menuPriceView;
    @BindView(R.id.tv_menu_best) public AppCompatCheckedTextView menuBestView;
    @BindView(R.id.tv_menu_category) public AppCompatCheckedTextView menuCategoryView;
    @BindView(R.id.filter_menu_bar) public ViewGroup filterMenuBar;
    @BindView(R.id.tv_menu_sort_line) public TextView menuSortViewLine;
    @BindView(R.id.tv_only_best) public LinearLayout menuOnlyBest;

    /**
     * One popup shared by both panels, so opening one panel replaces the other's content in the
     * same window.
     */
    public CommonPopupWindow popupWindow;
    public SortTypePanel sortPanel;
    public FilterPanel filterPanel;

    /**
     * Holds sort type, warehouse flag, price range and category ids, and is the source of every
     * checked state in updateMenuState. It may be set from outside before the view exists;
     * otherwise a default is created.
     */
    public SearchFilterMeta filterMeta;

    @Nullable
    public FilterResultListener filterListener;

    public SearchResultFilterFragment() {
    }

    /**
     * Same bundle newInstance uses, for callers that construct the fragment themselves.
     */
    public static Bundle createArguments(int categoryId) {
        Bundle args = new Bundle();
        args.putInt(KEY_CATEGORY_ID, categoryId);
        return args;
    }

    public static SearchResultFilterFragment newInstance(int categoryId) {
        SearchResultFilterFragment fragment = new SearchResultFilterFragment();
        fragment.setArguments(createArguments(categoryId));
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The popup and panels are created here, so togglePopup, updateMenuState and applyFilter
        // must not run before onViewCreated.
        this.popupWindow = new CommonPopupWindow(getActivity());
        this.sortPanel = new SortTypePanel(getActivity(), this);
        this.filterPanel = new FilterPanel(getActivity(), this);
        // The panel's callback lands in onFilterApplied below, which only notifies menuListener.
        this.filterPanel.setFilterListener(this);
        if (filterMeta == null) {
            // 如果外部还没有更新过 filterMeta，则初始化一个默认的
            filterMeta = new SearchFilterMeta();
        }
        // Categories already loaded: select the tab from the arguments, default 0. Otherwise they
        // are requested and onCategoryChanged selects the tab when they arrive.
        if (cartManager.hasCategory()) {
            selectCategory(getArguments().getInt(KEY_CATEGORY_ID, 0));
        } else {
            cartManager.addListener(this);
            cartManager.requestCategory();
        }
    }

    @Override
    public void onCategoryChanged(VegetableCategory category) {
        // The category argument is ignored; the tab index is read again from the fragment
        // arguments, as in onViewCreated.
        selectCategory(getArguments().getInt(KEY_CATEGORY_ID, 0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removal runs even when addListener was never called because categories were already
        // loaded.
        cartManager.removeListener(this);
    }

    /**
     * Replaces the whole meta; the menus are not redrawn until the next updateMenuState. A null
     * here is replaced by a default on the next redraw.
     */
    public void setFilterMeta(SearchFilterMeta filterMeta) {
        this.filterMeta = filterMeta;
    }

    private void selectCategory(int tabIndex) {
        filterPanel.loadCategories(tabIndex);
        updateMenuState();
    }

    /**
     * Changes only the meta; menus and listeners are not updated until a later apply.
     */
    public void setBestFilter(boolean filter) {
        filterMeta.setWarehouse(filter);
    }

    @OnClick(R.id.tv_menu_sort)
    public void onMenuSortClick() {
        togglePopup(sortPanel.getContentView());
        if (menuListener != null) {
            menuListener.onSortPanelOpened();
        }
    }

    @OnClick(R.id.tv_menu_price)
    public void onMenuPriceClick(TextView view) {
        // 价格排序在升序、降序与默认之间循环切换
        int toggleSort = 3;
        // Cycle trace: origin 3 gives 4, origin 4 gives 1, and any other value, including 1, gives
        // 3.
        int origin = filterMeta.getSortType();
        if (origin == 3) {
            toggleSort = 4;
        } else if (origin == 4) {
            toggleSort = 1;
        }
        filterMeta.setSortType(toggleSort);
        sortPanel.deselectAll();
        // Null prices and an empty id list go to filterListener; the stored price range and
        // categories stay in filterMeta.
        applyFilter(null, null, Collections.emptyList());

        if (menuListener != null) {
            // Reports 1 when leaving type 3 (which becomes 4), and 0 otherwise.
            menuListener.onPriceSortChanged(origin == 3 ? 1 : 0);
        }
    }

    @OnClick(R.id.tv_menu_best)
    public void onMenuBestClick() {
        // Same action as onMenuOnlyBestClick; updateBestVisibility decides which of the two views
        // is on screen.
        filterMeta.toggleWarehouse();
        applyFilter(null, null, Collections.emptyList());
    }

    @OnClick(R.id.tv_only_best)
    public void onMenuOnlyBestClick() {
        filterMeta.toggleWarehouse();
        applyFilter(null, null, Collections.emptyList());
    }

    @OnClick(R.id.tv_menu_category)
    public void onMenuCategoryClick() {
        // Called each time before the category panel is shown.
        filterPanel.restoreFilter();
        togglePopup(filterPanel.getContentView());
        if (menuListener != null) {
            menuListener.onCategoryPanelOpened();
        }
    }

    private void togglePopup(View contentView) {
        // Clicking the menu whose panel is already showing closes it; clicking the other menu
        // swaps its content into the same window and shows it.
        if (popupWindow.isContentViewShowing(contentView)) {
            popupWindow.dismiss();
            return;
        }

        popupWindow.setContentView(contentView);
        popupWindow.showAsDropDown(filterMenuBar, 0, 0);
    }

    private void updateMenuState() {
        // 设置所有菜单的显示状态
        menuCategoryView.setActivated(popupWindow.isContentViewShowing(filterPanel.getContentView()));

        menuSortView.setActivated(popupWindow.isContentViewShowing(sortPanel.getContentView()));
        // The label comes from the sort panel, so it follows that panel's current selection.
        menuSortView.setText(sortPanel.getSelectedSortName());

        // This guard repeats the one in onViewCreated because setFilterMeta may have stored null.
        if (filterMeta == null) {
            // 如果外部还没有更新过 filterMeta，则初始化一个默认的
            filterMeta = new SearchFilterMeta();
        }

        int sortType = filterMeta.getSortType();
        // Trace: sort type 4 gives icon_price_down, while type 1 is absent from PRICE_ICONS and
        // gets icon_price.
        menuPriceView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, PRICE_ICONS.get(sortType, R.drawable.icon_price), 0);
        menuPriceView.setChecked(filterMeta.isTypeFilter());

        menuBestView.setChecked(filterMeta.isWarehouse());
        menuCategoryView.setChecked(!filterMeta.isFilterEmpty());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_result_filter, container, false);
    }

    public void applyFilter(String priceLow, String priceHigh, List<Integer> categoryIds) {
        // Dismissal comes before updateMenuState so the activated flags are computed after the
        // popup is closed.
        popupWindow.dismiss();
        updateMenuState();
        // Without filterListener the menus still update, but nothing is forwarded.
        if (filterListener != null) {
            filterListener.onFilterApplied(priceLow, priceHigh, categoryIds);
        }
    }

    public void setFilterAndApply(String priceLow, String priceHigh, List<Integer> categoryIds) {
        // Stored in filterMeta before applying so updateMenuState sees the new range and ids when
        // it sets the category check.
        filterMeta.setPriceRange(priceLow, priceHigh);
        filterMeta.setClassOneCategoryIds(categoryIds);
        applyFilter(priceLow, priceHigh, categoryIds);
    }

    public void setSortType(int sortType) {
        filterMeta.setSortType(sortType);
        applyFilter(null, null, Collections.emptyList());
    }

    @NonNull
    public SearchFilterMeta getFilterMeta() {
        return filterMeta;
    }

    public String getCategoryText() {
        return menuCategoryView.getText().toString();
    }

    public void setFilterListener(FilterResultListener l) {
        filterListener = l;
    }

    /**
     * 筛选结果在确定之后的回调
     */
    public interface FilterResultListener {
        void onFilterApplied(String priceLow, String priceHigh, List<Integer> categoryIds);
    }

    @Override
    public void onFilterApplied() {
        if (menuListener != null) {
            menuListener.onPanelDismissed();
        }
    }

    public void updateBestVisibility(Boolean exclusive, Boolean best) {
        // exclusive wins over best, and both false hides both views. The Boolean arguments are
        // unboxed, so null must not be passed.
        if (exclusive) {
            menuOnlyBest.setVisibility(View.VISIBLE);
            menuBestView.setVisibility(View.GONE);
        } else if (best) {
            menuBestView.setVisibility(View.VISIBLE);
            menuOnlyBest.setVisibility(View.GONE);
        } else {
            menuBestView.setVisibility(View.GONE);
            menuOnlyBest.setVisibility(View.GONE);
        }
    }

    public void setSortLineVisible(Boolean exclusive) {
        // Same unboxing rule: exclusive must not be null.
        if (exclusive) {
            menuSortViewLine.setVisibility(View.VISIBLE);
        } else {
            menuSortViewLine.setVisibility(View.GONE);
        }
    }

    public SearchMenuListener menuListener;

    public void setMenuListener(SearchMenuListener menuListener) {
        // A null argument is ignored, so a listener that has been set cannot be cleared through
        // this method.
        if (menuListener != null) {
            this.menuListener = menuListener;
        }
    }

    /**
     * Optional; every call site checks menuListener for null before calling it.
     */
    public interface SearchMenuListener {
        /**
         * Sort 弹窗被打开。
         */
        void onSortPanelOpened();

        /**
         * Category 弹窗被打开。
         */
        void onCategoryPanelOpened();

        /**
         * Fired from onFilterApplied, the filter panel's callback.
         */
        void onPanelDismissed();

        /**
         * 单击价格选项
         */
        void onPriceSortChanged(int sortType);
    }

}

/*
 * Runs the two-pane selected-goods page. loadCategories fills firstMenus and selects a first menu,
 * which expands its group, marks it in MustBuyMenuAdapter and calls loadSkus. loadSkus turns each
 * returned second menu into one CategoryGroup section for MustBuyAdapter. skuRequestSeq numbers
 * the goods requests so only the latest one updates the screen. jumpCategoryId chooses the first
 * menu shown after each category load, and jumpSkuId scrolls to one sku, once, on the first goods
 * load that has data.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.ele.router.Router;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.yc.views.PinnedHeaderListView;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BasePageFragment;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SupplierDetailLoader;
import me.ele.youcai.restaurant.business.search.SearchActivity;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.http.HttpCallback;
import me.ele.youcai.restaurant.model.CategoryGroup;
import me.ele.youcai.restaurant.model.SecondMenusList;
import me.ele.youcai.restaurant.model.SelectedCategory;
import me.ele.youcai.restaurant.model.SelectedFirstMenu;
import me.ele.youcai.restaurant.model.SelectedSecondMenu;

/**
 * 精选: first menus (groups) with their second menus in the left expandable list; the goods of the
 * selected first menu, one section per second menu, on the right. The price sort toggles between
 * ascending and descending; the launch extras jump to a first menu or to a sku.
 */
public class SelectedFragment extends BasePageFragment {

    public static final String SORT_PRICE_ASC = "price_asc";
    public static final String SORT_PRICE_DESC = "price_desc";

    public PinnedHeaderListView skuListView;
    public View placeholderContainer;
    public TextView emptyTv;
    public View progressView;
    public TextView priceSortView;
    public TextView cartNumView;
    public FrameLayout cartIconLayout;
    public ExpandableListView categoryListView;
    public LinearLayout contentLinearLayout;

    @Inject
    public MustBuyLoader selectedService;
    @Inject
    public CartManager cartCounter;
    @Inject
    public SupplierDetailLoader vegetableManager;

    public MustBuyMenuAdapter menuAdapter;
    public MustBuyAdapter skuAdapter;
    /**
     * After a load this is the same list object the menu adapter holds.
     */
    public List<SelectedFirstMenu> firstMenus = new ArrayList<>();
    /**
     * -1 until a first menu is selected, and again after a RefreshEvent.
     */
    public int selectedGroup = -1;
    public String sort;
    public long jumpSkuId;
    /**
     * Raised by every loadSkus call. A response is handled only while the number it captured is
     * still the latest. For example, if group 0 is tapped (request 1) and then group 2 (request
     * 2), a late reply to request 1 is dropped.
     */
    private int skuRequestSeq;
    public int jumpCategoryId;

    /**
     * Posted when the page should reload (tab re-selected, address or restaurant changed).
     */
    public static class RefreshEvent {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_selected, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Missing extras read as 0, which turns off both jumps.
        if (arguments != null) {
            jumpSkuId = arguments.getLong(MustBuyActivity.jumpSkuIdExtra);
            jumpCategoryId = arguments.getInt(MustBuyActivity.jumpCategoryIdExtra);
        }
        menuAdapter = new MustBuyMenuAdapter(getActivity(), firstMenus);
        categoryListView.setAdapter(menuAdapter);
        categoryListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                selectFirstMenu(groupPosition);
                // Returning true consumes the click, so the list does not toggle the group itself;
                // selectFirstMenu does the expanding and collapsing.
                return true;
            }
        });
        categoryListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                menuAdapter.selectChild(groupPosition, childPosition);
                // each second menu is one section of the goods list
                if (groupPosition == selectedGroup && skuAdapter.getCount() > 0) {
                    skuListView.setSelection(skuAdapter.getPositionForSection(childPosition));
                }
                return true;
            }
        });
        skuAdapter = new MustBuyAdapter(getActivity());
        skuListView.setAdapter(skuAdapter);
        // The badge starts from the cart's current total; later changes arrive through
        // CartChangedEvent.
        updateCartNum(cartCounter.getTotalQuantity());
        loadCategories();
    }

    public void loadCategories() {
        progressView.setVisibility(View.VISIBLE);
        selectedService.loadCategories(this, new HttpCallback<SelectedCategory>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(SelectedCategory category) {
                progressView.setVisibility(View.GONE);
                List<SelectedFirstMenu> menus = category == null ? null : category.getSelectedFirstMenuList();
                // A null category or a null menu list becomes an empty list, so firstMenus is
                // never null.
                firstMenus = menus == null ? new ArrayList<SelectedFirstMenu>() : menus;
                menuAdapter.setData(firstMenus);
                if (CollectionUtils.isEmpty(firstMenus)) {
                    showEmpty(true);
                    return;
                }
                int index = 0;
                // The last menu whose id matches wins; with no match, or with jumpCategoryId 0,
                // index stays 0. For example, ids 5, 12 and 9 with jumpCategoryId 12 select index
                // 1. jumpCategoryId is never cleared, so later reloads go back to that menu.
                for (int i = 0; i < firstMenus.size(); i++) {
                    if (jumpCategoryId > 0 && firstMenus.get(i).getId() == jumpCategoryId) {
                        index = i;
                    }
                }
                selectFirstMenu(index);
            }

            @Override
            public void onFailure() {
                // ProgressSubscriber also ends a successful request with onFailure (throwable null)
                progressView.setVisibility(View.GONE);
                // Menus from an earlier load keep the page visible; the empty state appears only
                // when there are no first menus.
                if (CollectionUtils.isEmpty(firstMenus)) {
                    showEmpty(true);
                }
            }
        });
    }

    public void selectFirstMenu(int groupPosition) {
        // Out-of-range positions are ignored, and so is every position while the list is empty.
        if (groupPosition < 0 || groupPosition >= firstMenus.size()) {
            return;
        }
        // The previous group is collapsed only when a different one is chosen. Choosing the same
        // group again still reloads its goods.
        if (selectedGroup >= 0 && selectedGroup != groupPosition) {
            categoryListView.collapseGroup(selectedGroup);
        }
        selectedGroup = groupPosition;
        categoryListView.expandGroup(groupPosition);
        menuAdapter.selectGroup(groupPosition);
        loadSkus(firstMenus.get(groupPosition));
    }

    /**
     * Loads the goods of one first menu: the request carries the menu id, its type and the sort.
     */
    public void loadSkus(final SelectedFirstMenu menu) {
        progressView.setVisibility(View.VISIBLE);
        // Captured before the request is sent, so each callback compares against the number that
        // was current at send time.
        final int requestSeq = ++skuRequestSeq;
        selectedService.loadSecondMenusWithName(this, menu.getId(), menu.getType(), sort, new HttpCallback<SecondMenusList>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(SecondMenusList secondMenusList) {
                if (requestSeq != skuRequestSeq) {
                    return;
                }
                progressView.setVisibility(View.GONE);
                List<CategoryGroup> groups = new ArrayList<>();
                if (secondMenusList != null && secondMenusList.getList() != null) {
                    for (SelectedSecondMenu second : secondMenusList.getList()) {
                        CategoryGroup group = new CategoryGroup(second.getId(), second.getSecondMenuName());
                        // The spus are copied into a new list for each section.
                        group.setSpuList(new ArrayList<>(second.getSelectedSpus()));
                        groups.add(group);
                    }
                }
                // The built sections are stored on the menu as well as shown.
                menu.setCategoryGroupsViewList(groups);
                skuAdapter.setCategoryGroups(groups);
                showEmpty(groups.isEmpty());
                // The second element of locateSku's result is used as the list position. jumpSkuId
                // is then set to 0 so later loads do not jump again.
                if (jumpSkuId > 0 && !groups.isEmpty()) {
                    int[] location = skuAdapter.locateSku(jumpSkuId);
                    skuListView.setSelection(location[1]);
                    jumpSkuId = 0;
                }
            }

            @Override
            public void onFailure() {
                // also called after a successful load (see loadCategories): keep what was loaded
                if (requestSeq != skuRequestSeq) {
                    return;
                }
                progressView.setVisibility(View.GONE);
                // The empty state appears only when the goods list has no rows at all.
                if (skuAdapter.getCount() == 0) {
                    showEmpty(true);
                }
            }
        });
    }

    public void showEmpty(boolean empty) {
        placeholderContainer.setVisibility(empty ? View.VISIBLE : View.GONE);
        // When only the goods are empty the content stays visible, so the menu list can still be
        // used; it is hidden only when there are no first menus either.
        contentLinearLayout.setVisibility(empty && CollectionUtils.isEmpty(firstMenus) ? View.GONE : View.VISIBLE);
    }

    public void onMenuPriceClick(TextView view) {
        // none -> ascending -> descending -> ascending ...
        sort = SORT_PRICE_ASC.equals(sort) ? SORT_PRICE_DESC : SORT_PRICE_ASC;
        // The sort label stays marked selected from the first tap on.
        view.setSelected(true);
        view.setText(SORT_PRICE_ASC.equals(sort) ? R.string.sort_type_price_low : R.string.sort_type_price_high);
        // The current group's goods reload with the new sort. With no group selected, only the
        // label changes.
        if (selectedGroup >= 0 && selectedGroup < firstMenus.size()) {
            loadSkus(firstMenus.get(selectedGroup));
        }
    }

    public void showCart() {
        Router.open(getActivity(), "youcai://main/cart");
    }

    public void onSearchClick() {
        SearchActivity.startSearch(getActivity());
    }

    public void updateCartNum(int quantity) {
        cartNumView.setVisibility(quantity > 0 ? View.VISIBLE : View.GONE);
        cartNumView.setText(String.valueOf(quantity));
    }

    public void onEvent(CartManager.CartChangedEvent event) {
        // Takes the total from the manager carried by the event.
        updateCartNum(event.getManager().getTotalQuantity());
    }

    public void onEvent(RefreshEvent event) {
        if (skuListView != null) {
            // With selectedGroup reset, the reload's selectFirstMenu skips collapsing a group
            // index taken from the old data.
            selectedGroup = -1;
            loadCategories();
        }
    }
}

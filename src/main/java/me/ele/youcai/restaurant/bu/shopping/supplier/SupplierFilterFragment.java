/*
 * Drives a filter bar with two buttons, category and filter. Each button toggles its wrapper's
 * content view inside the popupWindow inherited from PopupWindowFragment, shown below
 * filterMenuContainer. After each show, dismiss and SupplierParams event, the activated state of
 * each label is recomputed from which content view is showing. onDestroyView removes the category
 * wrapper from its categoryBiz's listeners.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.business.search.PopupWindowFragment;

public class SupplierFilterFragment extends PopupWindowFragment implements PopupWindow.OnDismissListener {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.supplier_filter, container, false);
    }


    @BindView(R.id.tv_menu_category)
    public TextView menuCategoryView;

    @BindView(R.id.tv_menu_filter)
    public TextView menuFilterView;

    @BindView(R.id.filter_menu_bar)
    public ViewGroup filterMenuContainer;

    public FilterViewWrapper filterViewWrapper;

    public FirstLevelCategoryViewWrapper categoryViewWrapper;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dismiss listener keeps the labels in step when the popup closes by means other than
        // toggleMenu. The wrappers must exist before updateMenuState, which reads their content
        // views.
        popupWindow.setOnDismissListener(this);
        filterViewWrapper = new FilterViewWrapper(getActivity());
        categoryViewWrapper = new FirstLevelCategoryViewWrapper(getActivity());
        updateMenuState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        categoryViewWrapper.categoryBiz.removeListener(categoryViewWrapper);
    }

    @OnClick(R.id.menu_category)
    public void onMenuCategoryClick() {
        toggleMenu(categoryViewWrapper.getContentView());
    }

    @OnClick(R.id.menu_filter)
    public void onMenuFilterClick() {
        toggleMenu(filterViewWrapper.getContentView());
    }

    private void toggleMenu(View view) {
        // Tapping the button whose view is already showing closes the popup; tapping the other
        // button swaps the content and re-anchors the popup.
        if (popupWindow.isContentViewShowing(view)) {
            popupWindow.dismiss();
            return;
        }
        popupWindow.setContentView(view);
        popupWindow.showAsDropDown(filterMenuContainer);
        updateMenuState();
    }

    @Override
    public void onDismiss() {
        updateMenuState();
    }

    private void updateMenuState() {
        menuCategoryView.setActivated(popupWindow.isContentViewShowing(categoryViewWrapper.getContentView()));
        menuFilterView.setActivated(popupWindow.isContentViewShowing(filterViewWrapper.getContentView()));
    }

    private void dismissMenu() {
        popupWindow.dismiss();
        updateMenuState();
    }

    /**
     * Any SupplierParams event closes the popup and resets both labels, whatever the parameters
     * are.
     */
    public void onEvent(SupplierParams param) {
        dismissMenu();
    }

    public static SupplierFilterFragment newInstance() {
        return new SupplierFilterFragment();
    }
}

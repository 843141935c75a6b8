/*
 * Adapts the shared cart screen for use as a main-page tab. After the inherited view setup it
 * hides the inherited toolbar, shows a placeholder, and on each trackPage installs its own
 * transparent "购物车" title bar as the action view. An "编辑" menu item switches its label with
 * isCurrentPage(), and two empty event classes show or hide the account warning banner.
 */
package me.ele.youcai.restaurant.business.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.business.shopping.cart.CartFragment;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.AccountWarningView;
import me.ele.youcai.restaurant.view.CustomToolBar;

/**
 * 主页面购物车Fragment
 */
public class MainCartFragment extends CartFragment {

    /**
     * Filled by MainCartFragment_ViewBinding and set back to null on unbind.
     */
    @BindView(R.id.placeholder_ll_container) public View placeholderContainer;
    @BindView(R.id.cart_include_placeholder) public LinearLayout placeholderInclude;
    @BindView(R.id.custom_warning) public AccountWarningView warningView;

    public MainCartFragment() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        placeholderInclude.setVisibility(View.VISIBLE);
        // The inherited toolbar stays hidden because the title bar comes from the action view set
        // in trackPage.
        customToolBar.setVisibility(View.GONE);
        UiUtils.setupPlaceholder(getActivity(), placeholderContainer);
    }

    @Override
    public void trackPage() {
        super.trackPage();
        // Each trackPage call builds and installs a fresh toolbar, so repeated calls replace it
        // instead of stacking.
        CustomToolBar toolBar = new CustomToolBar(getContext());
        toolBar.setTitleText("购物车");
        toolBar.setTheme(R.color.transparent);
        toolBar.setBackImageVisibility(false);
        toolBar.setTitlePadding(30, 0);
        setActionView(toolBar);
        // Leaves edit mode before tracking, so the page starts in normal view each time it is
        // tracked.
        cancelEdit();
        trackCart(false);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item is inflated before delegating, so the superclass already sees it in the menu.
        inflater.inflate(R.menu.action_text_provider, menu);
        menu.findItem(R.id.text).setTitle("编辑");
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cart_content, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.text) {
            // The label follows isCurrentPage() at selection time: true gives "完成" and false gives
            // "编辑". The superclass then handles the tap as usual.
            item.setTitle(isCurrentPage() ? "完成" : "编辑");

        }

        return super.onOptionsItemSelected(item);
    }

    public void onEvent(HideWarningEvent hideWarningEvent) {
        // The check covers events that arrive after unbind has set warningView to null.
        if (warningView != null) {
            warningView.setVisibility(View.GONE);
        }
    }

    public void onEvent(ShowWarningEvent showWarningEvent) {
        if (warningView != null) {
            warningView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isTrackable() {
        return true;
    }

    @Override
    public String getSpm() {
        return SpmConfig.SPM_PAGE_CART;
    }

    /**
     * A marker event with no data; it only hides the banner through the matching onEvent overload.
     */
    public static class HideWarningEvent {

    }

    public static class ShowWarningEvent {

    }
}

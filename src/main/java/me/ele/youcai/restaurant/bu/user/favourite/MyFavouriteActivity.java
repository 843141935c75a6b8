/*
 * Hosts two favourite lists in swipeable tabs, suppliers at index 0 and SKUs at index 1, and
 * drives a shared edit mode through the event bus. The edit menu item toggles editMode, and
 * refreshEditMode hides the tabs, locks paging and shows the cancel-collect button, then posts
 * EditModeEvent on entry or PageSelectedEvent with the current page on exit. Fragments report
 * selection changes back through SelectionListener, which enables or disables the button. Tapping
 * the button opens CancelCollectDialog with the visible fragment's selected count and tab title.
 */
package me.ele.youcai.restaurant.bu.user.favourite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.ele.router.RouterAlias;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.FragmentTabAdapter;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.model.Sku;
import me.ele.youcai.restaurant.model.Supplier;
import me.ele.youcai.restaurant.view.ScrollableViewPager;

/**
 * 我的收藏页
 */
@RouterAlias("youcai://main/mycollection")
public class MyFavouriteActivity extends TrackedActivity implements ViewPager.OnPageChangeListener,
        FavouriteAdapter.SelectionListener {

    public static final int PAGE_SIZE = 10;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.tv_cancel_collect)
    public TextView cancelCollectTv;
    @BindView(R.id.vp_my_favourite)
    public ScrollableViewPager favouriteViewPager;
    /**
     * Changed only by the edit menu item; false means normal browsing with tabs visible and paging
     * allowed.
     */
    public boolean editMode = false;
    /**
     * Indexed by pager position, and each fragment's getType is compared with that position when
     * PageSelectedEvent arrives, so the order here matters.
     */
    public MyFavouriteBaseFragment[] fragments;
    public String[] tabTitles;

    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }

        activity.startActivity(new Intent(activity, MyFavouriteActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_favourite_activity);
        this.setTitle(getString(R.string.my_favourite_title));
        // Read by pager position in confirmCancelCollect, so it needs an entry for each of the two
        // pages.
        tabTitles = getResources().getStringArray(R.array.my_favourite_tab_titles);
        fragments = createFragments();
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), this.fragments, tabTitles);
        favouriteViewPager.setAdapter(adapter);
        favouriteViewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(favouriteViewPager);
    }

    private MyFavouriteBaseFragment[] createFragments() {
        MyFavouriteBaseFragment[] fragments = new MyFavouriteBaseFragment[2];
        MyFavouriteBaseFragment<Supplier> supplierFragment = new SupplierFavouriteFragment();
        // The listener is set before the fragment's view exists; the fragment passes it on to its
        // adapter in onViewCreated.
        supplierFragment.setListener(this);
        fragments[0] = supplierFragment;
        MyFavouriteBaseFragment<Sku> skuFragment = new SkuFavouriteFragment();
        skuFragment.setListener(this);
        fragments[1] = skuFragment;
        return fragments;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_favourite, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit) {
            editMode = !editMode;
            // The item reads "complete" while editing and "edit" otherwise.
            item.setTitle(editMode ? getString(R.string.my_favourite_complete)
                    : getString(R.string.my_favourite_edit));
            refreshEditMode();
        }
        return super.onOptionsItemSelected(item);
    }

    private void refreshEditMode() {
        tabLayout.setVisibility(editMode ? View.GONE : View.VISIBLE);
        favouriteViewPager.setScrollEnabled(!editMode);
        cancelCollectTv.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Entering edit mode makes every adapter enable selection; leaving makes the fragment
        // whose type matches the current position reload page 1, and every adapter disable edit
        // mode.
        EventBusUtils.post(editMode ? new EditModeEvent() : new PageSelectedEvent(favouriteViewPager.getCurrentItem()));
        if (!editMode) {
            // Paging is locked while editing, so only the visible fragment can hold a selection
            // and clearing it is enough.
            currentFragment().exitEditMode();
        }
    }

    private MyFavouriteBaseFragment currentFragment() {
        return fragments[favouriteViewPager.getCurrentItem()];
    }

    @Override
    public void onSelectionChanged(boolean enabled) {
        // Called from the adapter, so the button, and with it the dialog, follows the current
        // selection state.
        cancelCollectTv.setEnabled(enabled);
    }

    @OnClick(R.id.tv_cancel_collect)
    public void confirmCancelCollect() {
        // Count and title both come from the page currently shown.
        new CancelCollectDialog(this, currentFragment().getSelectedCount(),
                tabTitles[favouriteViewPager.getCurrentItem()]).show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Left empty: switching pages triggers no reload; reloading happens only when edit mode ends.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

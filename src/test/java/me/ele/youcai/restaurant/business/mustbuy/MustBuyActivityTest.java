/*
 * Drives the must-buy page end to end under Robolectric. The route opens MustBuyActivity, and the
 * test waits until its SelectedFragment has goods. It then checks the menu and section shape,
 * toggles the price sort twice, and taps the first product. Every step waits with idleUntil
 * because the fragment loads asynchronously, and reading the adapters before a wait could see a
 * null or empty list.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SkuActivity;

/** Must-buy page: the seed's first menu 必买清单 with its second menus 蔬菜必买 / 粮油必买, goods per section, price sort, a product opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MustBuyActivityTest extends ShopJob {

    @Test
    public void routeShowsMenusSectionsAndPriceSortReorders() throws Exception {
        MustBuyActivity activity = open("youcai://main/restaurantmustbuy");
        final SelectedFragment fragment = activity.selectedFragment;
        // skuAdapter can still be null when the page opens, so it is checked before getCount is
        // called on it.
        idleUntil(() -> fragment.skuAdapter != null && fragment.skuAdapter.getCount() > 0);
        assertEquals(1, fragment.menuAdapter.getGroupCount());
        assertEquals(2, fragment.menuAdapter.getChildrenCount(0));
        assertEquals("蔬菜必买", fragment.skuAdapter.getSectionItemCount(0).getName());

        fragment.priceSortView.performClick();
        // The progress view covers the reload after a sort change; waiting until it is no longer
        // visible keeps the price read below from seeing the old order.
        idleUntil(() -> fragment.progressView.getVisibility() != View.VISIBLE);
        assertEquals(SelectedFragment.SORT_PRICE_ASC, fragment.sort);
        // Under ascending sort the first row of the first section is the cheapest, and its price
        // is kept for later: if it is 2.5, the first row after the flip to descending must be
        // strictly dearer, for example 8.0.
        double low = Double.parseDouble(fragment.skuAdapter.getSpu(0, 0).getMinUnitPrice());
        fragment.priceSortView.performClick();
        idleUntil(() -> fragment.progressView.getVisibility() != View.VISIBLE);
        assertEquals(SelectedFragment.SORT_PRICE_DESC, fragment.sort);
        assertTrue(Double.parseDouble(fragment.skuAdapter.getSpu(0, 0).getMinUnitPrice()) > low);

        // a tap on the top product (the row under the section header) opens its detail
        fragment.skuListView.getChildAt(1).performClick();
        Activity detail = next(activity);
        assertTrue(detail instanceof SkuActivity);
        // The detail page receives the row's ref sku id in its sku_id extra; 0 is only the
        // default, so a missing extra fails this check unless the id itself is 0.
        assertEquals(fragment.skuAdapter.getSpu(0, 0).getRefSkuId(), detail.getIntent().getLongExtra("sku_id", 0));
    }
}

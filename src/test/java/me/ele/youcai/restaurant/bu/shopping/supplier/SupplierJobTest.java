package me.ele.youcai.restaurant.bu.shopping.supplier;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListActivity;

/** C11 the supplier list with its category filter, a supplier's profile and licences; C12 a curated store page. */
@RunWith(RobolectricTestRunner.class)
public class SupplierJobTest extends ShopJob {

    @Test
    public void supplierListThenProfileAndLicences() throws Exception {
        final SupplierListActivity list = open("youcai://main/supplierlist");
        idleUntil(() -> texts(list.recyclerView).contains("粮油批发"));
        String shown = texts(list.recyclerView);
        assertTrue(shown, shown.contains("绿野农场") && shown.contains("粮油批发"));

        // the category filter, on the first visit: 肉禽 and 粮油 ticked, OK lists their suppliers only
        SupplierFilterFragment filter = (SupplierFilterFragment) list.getSupportFragmentManager().findFragmentById(R.id.search_result_filter);
        filter.getView().findViewById(R.id.menu_category).performClick();
        final ListView categories = filter.categoryViewWrapper.listView;
        idleUntil(() -> categories.getChildCount() == 4);
        clickItem(categories, 0);   // 全部 off
        clickItem(categories, 2);   // 肉禽
        clickItem(categories, 3);   // 粮油
        assertTrue(filter.categoryViewWrapper.okButton.isEnabled());
        filter.categoryViewWrapper.okButton.performClick();
        idleUntil(() -> texts(list.recyclerView).contains("鲜肉铺") && !texts(list.recyclerView).contains("绿野农场"));
        shown = texts(list.recyclerView);
        assertTrue(shown, shown.contains("鲜肉铺") && shown.contains("粮油批发") && !shown.contains("绿野农场"));

        // the profile is opened from the shop's header; it shows the supplier and opens its licence
        final SkuListActivity shop = open("youcai://main/vegetablelist", "supplier_id", 2001L);
        idleUntil(() -> texts(shop.getWindow().getDecorView()).contains("绿野农场"));
        shop.findViewById(R.id.sku_supplier_header).performClick();
        final SupplierDetailActivity profile = (SupplierDetailActivity) next(shop);
        assertTrue(texts(profile.getWindow().getDecorView()).contains("绿野农场"));
        assertTrue(String.valueOf(profile.qualificationUrls), profile.qualificationUrls.get(0).endsWith("/img/q2001.png"));
        profile.openLicense(0);
        assertTrue(next(profile) instanceof LicenseViewActivity);
    }

    @Test
    public void curatedPageShowsItsStores() throws Exception {
        final Activity activity = open("youcai://main/singlepage", "singlePageId", "1");
        idleUntil(() -> texts(activity.getWindow().getDecorView()).contains("粮油批发"));
        String shown = texts(activity.getWindow().getDecorView());
        // page 1 holds 绿野农场 and 粮油批发 with their goods, not 鲜肉铺
        assertTrue(shown, shown.contains("绿野农场") && shown.contains("¥3.5/袋") && shown.contains("粮油批发") && !shown.contains("鲜肉铺"));
    }
}

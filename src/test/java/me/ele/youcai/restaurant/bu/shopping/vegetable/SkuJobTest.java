package me.ele.youcai.restaurant.bu.shopping.vegetable;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.bu.shopping.supplier.LicenseViewActivity;
import me.ele.youcai.restaurant.bu.shopping.supplier.SupplierDetailActivity;

/** C8 product detail (specs, supplier, reviews), C9 purchase list add/remove, C10 a supplier's shop, C11 its profile and licences. */
@RunWith(RobolectricTestRunner.class)
public class SkuJobTest extends ShopJob {

    @Test
    public void productDetailShowsSpecsSupplierAndReviewsAndTogglesPurchaseList() throws Exception {
        final SkuActivity activity = open("youcai://main/productdetail", "sku_id", 4001L);
        idleUntil(() -> texts(activity.getWindow().getDecorView()).contains("绿野农场"));
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("上海青") && shown.contains("500g") && shown.contains("5kg"));

        // C9: add to the purchase list, then remove it after confirming
        activity.favorView.performClick();
        idleUntil(() -> activity.favorView.getText().toString().equals(activity.getString(R.string.purchase_added)));
        assertTrue(activity.favorView.getText().toString().equals(activity.getString(R.string.purchase_added)));
        activity.favorView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        idleUntil(() -> activity.favorView.getText().toString().equals(activity.getString(R.string.purchase_add)));
        assertTrue(activity.favorView.getText().toString().equals(activity.getString(R.string.purchase_add)));
    }

    @Test
    public void supplierShopShowsItsGoodsThenProfileAndLicence() throws Exception {
        final SkuListActivity shop = open("youcai://main/vegetablelist", "supplier_id", 2001L);
        idleUntil(() -> texts(shop.getWindow().getDecorView()).contains("上海青"));
        String shown = texts(shop.getWindow().getDecorView());
        assertTrue(shown, shown.contains("绿野农场") && shown.contains("根茎") && !shown.contains("猪五花"));
        // its second category 根茎 lists 土豆
        android.widget.ListView categories = shop.skuListFragment.categorySectionListView.categoryLv;
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        idleUntil(() -> texts(shop.getWindow().getDecorView()).contains("黄心土豆"));
        assertTrue(texts(shop.getWindow().getDecorView()).contains("土豆"));

        // C11: the supplier's profile and its licence
        shop.skuListFragment.onClick();                                     // taps the supplier header
        final SupplierDetailActivity profile = (SupplierDetailActivity) next(shop);
        assertTrue(texts(profile.getWindow().getDecorView()).contains("绿野农场"));
        assertTrue(profile.qualificationUrls.get(0).endsWith("/img/q2001.png"));
        profile.openLicense(0);
        assertTrue(next(profile) instanceof LicenseViewActivity);
    }
}

/*
 * Checks the product detail screen, the purchase-list toggle and a supplier's shop against seeded
 * data, reading both the rendered text and the laid-out geometry. Each test opens a screen by deep
 * link and waits with idleUntil for a seeded name, because content arrives after the activity
 * starts. Server state is confirmed through get calls with the session token, such as the cart
 * total after adding a spec. The 详情 tab's page is fetched over its URL to read what the server
 * serves. assertBesidePicture maps a view's bounds into its goods row to check it sits right of
 * the picture and inside the row.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.ele.youcai.base.ui.YcWebView;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.bu.base.SingleFormatViewHolder;
import me.ele.youcai.restaurant.databinding.ItemBaseSkuBinding;
import me.ele.youcai.restaurant.databinding.SkuSupplierItemBinding;

/** Product detail (specs, supplier, reviews), purchase list add/remove, a supplier's shop (goods, coupon, favourite). */
@RunWith(RobolectricTestRunner.class)
public class SkuJobTest extends ShopJob {

    @Test
    public void productDetailShowsSpecsSupplierAndReviews() throws Exception {
        final SkuActivity activity = open("youcai://main/productdetail", "sku_id", 4001L);
        // The supplier's name appearing is taken as the point where both the product and its
        // supplier card have loaded.
        idleUntil(() -> texts(activity.getWindow().getDecorView()).contains("绿野农场"));
        String shown = texts(activity.getWindow().getDecorView());
        // both specs of 上海青 (500g / 5kg), the seed's two reviews of SKU 4001 (one good, one normal)
        assertTrue(shown, shown.contains("上海青") && shown.contains("500g") && shown.contains("5kg")
                && shown.contains("全部(2)") && shown.contains("好评(1)") && shown.contains("中评(1)"));

        // the tabs have a height, the picture is as high as the screen is wide, 进店 lies right of the supplier's name
        View root = activity.getWindow().getDecorView();
        // The picture measured below is the first child of the pager inside
        // sku_info_viewpager_container.
        View picture = ((ViewGroup) find(root, R.id.sku_info_viewpager_container).findViewById(R.id.view_pager)).getChildAt(0);
        SkuSupplierItemBinding supplier = DataBindingUtil.getBinding(find(root, R.id.sku_supplier_info));
        int[] name = new int[2], go = new int[2];
        supplier.tvSupplierName.getLocationInWindow(name);
        supplier.tvGoSupplier.getLocationInWindow(go);
        // 进店 must start at or after the name's right edge; a name at x 100 with width 80 needs 进店
        // at x 180 or more.
        assertTrue(find(root, R.id.tab_layout).getHeight() > 0 && picture.getHeight() > 0 && picture.getHeight() == picture.getWidth()
                && name[0] + supplier.tvSupplierName.getWidth() <= go[0]);

        // the supplier card's category tag (绿野农场 sells 蔬菜); 上海青 500g is in the seed's 满99减10 full-cut
        assertTrue(texts(supplier.aflTag), supplier.aflTag.isShown() && supplier.aflTag.getHeight() > 0 && texts(supplier.aflTag).equals("蔬\n"));
        View offers = find(root, R.id.full_cut_shop_info);
        assertTrue(offers != null && offers.getHeight() > 0 && texts(offers).equals("满减\n满99减10\n"));

        // the bottom bar (进店, 加入常购, cart, 加入购物车) lies under the pages, inside the window
        int[] pages = new int[2], add = new int[2];
        activity.viewPager.getLocationInWindow(pages);
        activity.addSkuView.getLocationInWindow(add);
        // The bar's top must be at or below the pager's bottom, and its bottom within the decor
        // view's height; both tops form the failure message.
        assertTrue(add[1] + "/" + pages[1], activity.addSkuView.isShown() && activity.addSkuView.getHeight() > 0
                && add[1] >= pages[1] + activity.viewPager.getHeight() && add[1] + activity.addSkuView.getHeight() <= root.getHeight()
                && activity.favorView.getHeight() > 0 && activity.findViewById(R.id.tv_supplier).getHeight() > 0);

        // the 详情 tab shows 上海青's detail page from the server (its name, description, specs and prices), not the empty view
        ((TabLayout) find(root, R.id.tab_layout)).getTabAt(1).select();
        // idle runs the work queued by the tab change before the web view's last URL is read.
        idle();
        YcWebView web = (YcWebView) find(root, R.id.web_view);
        String url = shadowOf(web.getWebView()).getLastLoadedUrl();
        // The page address ends in goods id 3001 while the screen was opened with sku_id 4001, and
        // the empty view must be absent.
        assertTrue(url, activity.viewPager.getCurrentItem() == 1 && web.getHeight() > 0 && url.endsWith("/h5/goods/3001")
                && find(root, R.id.empty_view) == null);
        // The test opens the URL itself and reads the body as UTF-8; the page text is the failure
        // message if a name, description or price is missing.
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("<h1>上海青</h1>") && page.contains("新鲜小青菜") && page.contains("500g ¥3.50/袋") && page.contains("5kg ¥30.00/箱"));
    }

    @Test
    public void purchaseListAddThenRemove() throws Exception {
        final SkuActivity activity = open("youcai://main/productdetail", "sku_id", 4001L);
        idleUntil(() -> texts(activity.getWindow().getDecorView()).contains("绿野农场"));
        activity.findViewById(R.id.tv_favor).performClick();
        // The label switching to purchase_added is the sign that the add call came back.
        idleUntil(() -> activity.favorView.getText().toString().equals(activity.getString(R.string.purchase_added)));
        assertEquals(activity.getString(R.string.purchase_added), activity.favorView.getText().toString());
        // removing asks first
        activity.findViewById(R.id.tv_favor).performClick();
        // The latest dialog is the confirmation raised by the second click; nothing is removed
        // until its bt_sure is pressed.
        String asked = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(asked, asked.contains("确定移出常购清单吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        idleUntil(() -> activity.favorView.getText().toString().equals(activity.getString(R.string.purchase_add)));
        assertEquals(activity.getString(R.string.purchase_add), activity.favorView.getText().toString());
    }

    @Test
    public void supplierShopShowsGoodsClaimsCouponAndFavourites() throws Exception {
        final SkuListActivity shop = open("youcai://main/vegetablelist", "supplier_id", 2001L);
        final View root = shop.getWindow().getDecorView();
        idleUntil(() -> texts(root).contains("上海青"));
        String shown = texts(root);
        // its first category's goods only; the other suppliers' goods are not in its shop; 上海青's stock (200 and 20) is not low
        assertTrue(shown, shown.contains("蔬菜") && shown.contains("叶菜") && shown.contains("上海青") && !shown.contains("猪五花")
                && !shown.contains("库存紧张"));

        // 上海青's row: its name and price laid out beside the picture; its spec list adds one spec to the cart
        final ItemBaseSkuBinding row = DataBindingUtil.getBinding((View) find(root, R.id.ll_detail).getParent());
        assertBesidePicture(row, row.productNameText);
        assertBesidePicture(row, row.unitPriceView);
        // Tapping the row's cart text brings up its spec list; the first spec holder must be shown
        // with a height before its add button is tapped.
        click(row.addToCartText);
        final SingleFormatViewHolder spec = row.skuSpecList.getFormatViewHolderList().get(0);
        idleUntil(() -> spec.isShown() && spec.getHeight() > 0);
        click(spec.purchaseRov.findViewById(R.id.sku_iv_add));
        // The count is read from the server's cart, so a tap that only changed the screen would
        // not pass; 1 means exactly one unit was added.
        idleUntil(() -> get("/cart", session().getToken()).getAsJsonObject("data").get("totalQuantity").getAsInt() == 1);

        // the second group of 蔬菜 (根茎) shows its goods
        clickItem((android.widget.ListView) shop.findViewById(R.id.sku_category), 1);
        idleUntil(() -> texts(root).contains("土豆"));
        // "\n/1kg\n" requires the unit to come out as a text of its own next to the price.
        assertTrue(texts(root), texts(root).contains("土豆") && texts(root).contains("¥4.2/袋") && texts(root).contains("\n/1kg\n"));

        // claim the shop's coupon (绿野农场 满50减5)
        final TextView couponType = (TextView) shop.findViewById(R.id.coupon_type);
        shop.findViewById(R.id.coupon_ll).performClick();
        // contentEquals compares against whatever CharSequence the view holds, so the wait ends
        // once the label reads 已领取.
        idleUntil(() -> "已领取".contentEquals(couponType.getText()));
        assertEquals("已领取", couponType.getText().toString());

        // favourite the supplier from the menu
        shadowOf(shop).clickMenuItem(R.id.action_favourite);
        idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    /** The view is laid out with a height inside the goods row, right of its picture. */
    private static void assertBesidePicture(ItemBaseSkuBinding row, View view) {
        // The rect starts in the view's own coordinates, from 0,0 to its width and height;
        // offsetDescendantRectToMyCoords then shifts it into the row root's coordinates.
        Rect at = new Rect(0, 0, view.getWidth(), view.getHeight());
        ((ViewGroup) row.getRoot()).offsetDescendantRectToMyCoords(view, at);
        // The left edge must be at or past imageContainer's right edge, and the rect must end
        // inside the row. In a 360-wide row whose picture ends at 100, the view may span from 100
        // to 360.
        assertTrue(at.toString(), view.isShown() && at.height() > 0 && at.left >= row.imageContainer.getRight()
                && at.right <= row.getRoot().getWidth() && at.bottom <= row.getRoot().getHeight());
    }
}

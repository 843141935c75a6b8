package me.ele.youcai.restaurant.bu.shopping.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.base.BaseBindingActivity;
import me.ele.youcai.restaurant.bu.brand.viewmodel.ChoiceStoreViewModel;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SkuActivity;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SkuListActivity;
import me.ele.youcai.restaurant.component.YcWebActivity;
import me.ele.youcai.restaurant.databinding.ActivityChoiceStoreBinding;
import me.ele.youcai.restaurant.databinding.ItemStoreBinding;
import me.ele.youcai.restaurant.model.brand.CardDisplayModel;
import me.ele.youcai.restaurant.model.store.ChoiceStoreInfo;
import me.ele.youcai.restaurant.view.GalleryView;
import server.BackendServer;

/** The supplier list with its category filter, a supplier's profile and licences; a curated store page. */
@RunWith(RobolectricTestRunner.class)
public class SupplierJobTest extends ShopJob {

    @Test
    public void supplierListThenProfileAndLicences() throws Exception {
        final SupplierListActivity list = open("youcai://main/supplierlist");
        // The list fills only after the server answers, so the test waits for the last expected
        // supplier before taking its snapshot; each assertTrue gets the shown text as its message,
        // so a failure prints what was on screen.
        idleUntil(() -> texts(list.recyclerView).contains("粮油批发"));
        String shown = texts(list.recyclerView);
        assertTrue(shown, shown.contains("绿野农场") && shown.contains("粮油批发"));

        // the category filter, on the first visit: 肉禽 and 粮油 ticked, OK lists their suppliers only
        SupplierFilterFragment filter = (SupplierFilterFragment) list.getSupportFragmentManager().findFragmentById(R.id.search_result_filter);
        // Opening the category menu fills the filter's list; the wait for four rows makes sure the
        // rows exist before clickItem taps them by position.
        filter.getView().findViewById(R.id.menu_category).performClick();
        final ListView categories = filter.categoryViewWrapper.listView;
        idleUntil(() -> categories.getChildCount() == 4);
        // Row 0 is turned off before rows 2 and 3 are ticked, so that only the two chosen
        // categories remain; OK is checked to be enabled before it is pressed.
        clickItem(categories, 0);   // 全部 off
        clickItem(categories, 2);   // 肉禽
        clickItem(categories, 3);   // 粮油
        assertTrue(filter.categoryViewWrapper.okButton.isEnabled());
        filter.categoryViewWrapper.okButton.performClick();
        // The wait needs both the new supplier to appear and the old one to leave, so that the
        // snapshot is taken after the filtered answer has replaced the list rather than partway
        // through.
        idleUntil(() -> texts(list.recyclerView).contains("鲜肉铺") && !texts(list.recyclerView).contains("绿野农场"));
        shown = texts(list.recyclerView);
        assertTrue(shown, shown.contains("鲜肉铺") && shown.contains("粮油批发") && !shown.contains("绿野农场"));

        // the profile is opened from the shop's header; it shows the supplier and opens its licence
        final SkuListActivity shop = open("youcai://main/vegetablelist", "supplier_id", 2001L);
        idleUntil(() -> texts(shop.getWindow().getDecorView()).contains("绿野农场"));
        shop.findViewById(R.id.sku_supplier_header).performClick();
        final SupplierDetailActivity profile = (SupplierDetailActivity) next(shop);
        assertTrue(texts(profile.getWindow().getDecorView()).contains("绿野农场"));
        // The value line must not be white text, because on the light profile page white text
        // could not be seen.
        assertNotEquals(Color.WHITE, profile.mSupplierInfo.mTvValue.getCurrentTextColor());   // "50元起送 | 在线支付" on the light page
        assertTrue(String.valueOf(profile.qualificationUrls), profile.qualificationUrls.get(0).endsWith("/img/q2001.png"));
        // Index 0 opens the first licence, which is the q2001 picture checked above.
        profile.openLicense(0);
        LicenseViewActivity licences = (LicenseViewActivity) next(profile);
        // a licence page is the picture itself, laid out with a size, holding the picture the server sent
        final View page = licences.imageViewPager.getChildAt(0);
        assertTrue(String.valueOf(page), page instanceof ImageView);
        idleUntil(() -> ((ImageView) page).getDrawable() instanceof BitmapDrawable);
        assertTrue(page.getWidth() > 0 && page.getHeight() > 0);
    }

    @Test
    public void warehouseGoodsOpenTheirSuppliersLicences() throws Exception {
        // 东北大米 sells from 粮油批发's warehouse: its page names the supplier and links to its licences
        final SkuActivity product = open("youcai://main/productdetail", "sku_id", 4007L);
        idleUntil(() -> texts(product.getWindow().getDecorView()).contains("供应商：粮油批发"));
        TextView link = (TextView) find(product.getWindow().getDecorView(), R.id.tv_description);
        Spanned text = (Spanned) link.getText();
        assertTrue(text.toString(), text.toString().endsWith("查看资质"));
        // 查看资质 is the last four characters, so spans are looked up over that range; the first
        // ClickableSpan's onClick is called with the TextView, as a tap on the link would.
        text.getSpans(text.length() - 4, text.length(), ClickableSpan.class)[0].onClick(link);   // the tap on 查看资质

        YcWebActivity page = next(product, YcWebActivity.class);
        // The Robolectric shadow reports the URL the WebView last loaded; it must be the backend's
        // base URL followed by the shop-detail route for supplier 2003.
        String url = shadowOf((WebView) page.getWebView()).getLastLoadedUrl();
        assertEquals(BackendServer.url() + "/#/shop/detail/2003", url);
    }

    @Test
    public void curatedPageShowsItsStores() throws Exception {
        // Here singlePageId is passed as the string "1", not as a number.
        final Activity activity = open("youcai://main/singlepage", "singlePageId", "1");
        idleUntil(() -> texts(activity.getWindow().getDecorView()).contains("粮油批发"));
        String shown = texts(activity.getWindow().getDecorView());
        // page 1 holds 绿野农场 and 粮油批发 with their goods, not 鲜肉铺
        assertTrue(shown, shown.contains("绿野农场") && shown.contains("¥3.5/袋") && shown.contains("粮油批发") && !shown.contains("鲜肉铺"));

        // a store's name lies right of its logo, its goods below both
        ItemStoreBinding store = DataBindingUtil.findBinding(withText(activity.getWindow().getDecorView(), "粮油批发"));
        int[] logo = new int[2], name = new int[2], goods = new int[2];
        store.logoImage.getLocationInWindow(logo);
        store.storeNameText.getLocationInWindow(name);
        store.skuGallery.getLocationInWindow(goods);
        // The name's left x must be at or past the logo's right edge, and the gallery's top must
        // be at or below the logo's bottom; for example, a logo at x=16 that is 48 wide requires
        // the name at x of 64 or more.
        assertTrue(name[0] >= logo[0] + store.logoImage.getWidth() && goods[1] >= logo[1] + store.logoImage.getHeight());
    }

    @Test
    public void bindingPagesViewsAreSetWhenItsInitViewsRuns() throws Exception {
        // setup() takes the activity through create, start and resume, so initViews has run by the
        // time get() returns.
        ViewsInInitViews page = org.robolectric.Robolectric.buildActivity(ViewsInInitViews.class).setup().get();
        // a page that sets up its views in initViews finds its layout and its binding there
        assertTrue(page.toolbarFound);
        assertTrue(page.bindingFound);
    }

    /**
     * The activity records, from inside initViews, whether the layout's toolbar can be found and
     * whether the binding is already set.
     */
    public static class ViewsInInitViews extends BaseBindingActivity<ActivityChoiceStoreBinding, ChoiceStoreViewModel> {
        boolean toolbarFound;
        boolean bindingFound;

        @Override
        public void initViews() {
            toolbarFound = findViewById(R.id.toolbar) != null;
            bindingFound = binding != null;
        }

        @Override
        public int getLayoutId(android.os.Bundle savedInstanceState) {
            return R.layout.activity_choice_store;
        }

        @Override
        public int getVariableId() {
            return 17;
        }
    }

    @Test
    public void curatedPageTakesGoodsWithoutPictures() throws Exception {
        final Activity activity = open("youcai://main/singlepage", "singlePageId", "1");
        idleUntil(() -> texts(activity.getWindow().getDecorView()).contains("粮油批发"));
        // the page's answer with no pictures for its goods
        JsonObject data = post("/singlePage/getChoiceShopInfo", session().getToken(),
                "{\"finder\":{\"singlePageId\":1,\"offset\":0,\"limit\":20}}").getAsJsonObject("data");
        for (JsonElement store : data.getAsJsonArray("choiceSupplierDtos")) {
            for (JsonElement sku : store.getAsJsonObject().getAsJsonArray("skuLevelDtos")) {
                sku.getAsJsonObject().getAsJsonObject("productDto").add("productImgDtos", new JsonArray());
            }
        }
        // A one-element array holds the result, because the anonymous class can only capture
        // effectively final locals; creating a generic array is unchecked.
        final List<CardDisplayModel>[] cards = new List[1];
        // showCards is overridden to capture the list instead of showing it, and onSuccess is
        // called directly with the Gson-parsed data, so no network request is involved.
        new ChoiceStoreCallback(activity, false) {
            @Override
            public void showCards(List<CardDisplayModel> list, int count) {
                cards[0] = list;
            }
        }.onSuccess(new Gson().fromJson(data, ChoiceStoreInfo.class), null, 200, "");
        // both stores with their goods, each good without a picture
        assertEquals(2, cards[0].size());
        assertEquals("绿野农场", cards[0].get(0).getCardName());
        assertTrue(!cards[0].get(0).getSkuModelList().isEmpty());
        // A good without pictures yields a null icon URL rather than failing the whole card list.
        assertNull(cards[0].get(0).getSkuModelList().get(0).getIconUrl());
    }

    /** A supplier row's picture gallery (96dp high, the row's width) shows square cells of equal size from its first layout. */
    @Test
    public void supplierGalleryCellsAreSquareAtTheFirstMeasure() {
        GalleryView gallery = new GalleryView(org.robolectric.Robolectric.setupActivity(Activity.class));
        gallery.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(96, View.MeasureSpec.EXACTLY));
        // The four cells share the width after three dividers. With a divider padding of 8, the
        // cell is (360 - 24) / 4 = 84, using integer division. The height must also be 84, not the
        // 96 given to the gallery, for the cells to be square.
        int cell = (360 - 3 * gallery.getDividerPadding()) / 4;
        for (int i = 0; i < 4; i++) {
            assertEquals(cell, gallery.getChildAt(i).getMeasuredWidth());
            assertEquals(cell, gallery.getChildAt(i).getMeasuredHeight());
        }
    }

    /**
     * This is a depth-first search that returns the first view whose text equals the given text,
     * or null. contentEquals compares any CharSequence, including spanned text, and the loop
     * condition stops at once for views that are not ViewGroups.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}

/*
 * Defines the string ids used for page and event tracking and maps each registered id to a
 * readable name. Most page ids are a shared prefix, a dot and a number, and event ids append an
 * area and an action to a page id; for example, SPM_HOME_BANNER extends SPM_PAGE_HOME's value with
 * ".top.banner". The static block fills pageNames from these fields once, at class initialization,
 * and getPageName looks a raw id up in it.
 */
package me.ele.youcai.restaurant.utils;

import android.os.Build;
import android.util.ArrayMap;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, and the id fields are public and not final, but pageNames keeps the
 * values they held at class initialization, so reassigning a field later leaves its old key in the
 * map.
 */
public class SpmConfig {

    /**
     * Page ids with the SPM_PAGE_ prefix; each is registered in the static block under a Page_ or
     * page_ name.
     */
    public static String SPM_PAGE_MAIN = "a2f1t.12501520";
    public static String SPM_PAGE_HOME = "a2f1t.12487549";
    public static String SPM_PAGE_CART = "a2f1t.12487569";
    public static String SPM_PAGE_SEARCH = "a2f1t.12490620";
    public static String SPM_PAGE_SEARCH_RESULT = "a2f1t.12509271";
    public static String SPM_PAGE_CLASSIFICATION = "a2f1t.12699172";
    public static String SPM_PAGE_EXCELLENT_CHOICE = "a2f1t.12492785";
    public static String SPM_PAGE_SKU_DETAIL = "a2f1t.12487558";
    public static String SPM_PAGE_PAY_SUCCESS = "a2f1t.12499079";
    public static String SPM_PAGE_PURCHASE_LIST = "a2f1t.12726561";
    public static String SPM_PAGE_TAB_COLLECT = "a2f1t.12502024";
    public static String SPM_PAGE_CATEGORY = "a2f1t.13112365";
    public static String SPM_PAGE_ORDER_DETAIL = "a2f1t.12499087";
    public static String SPM_PAGE_MODIFY_PHONE = "a2f1t.12499118";
    public static String SPM_PAGE_APPLY_RETURN_COMPLETE = "a2f1t.12499263";
    public static String SPM_PAGE_RETURN_CANCEL = "a2f1t.12499268";
    public static String SPM_PAGE_MY_ORDER = "a2f1t.12500208";
    public static String SPM_PAGE_LOGISTICS = "a2f1t.12500258";
    public static String SPM_PAGE_CANCEL_ORDER = "a2f1t.12499286";
    public static String SPM_PAGE_APPLY_AFTER_SALE = "a2f1t.12499284";
    public static String SPM_PAGE_DETAIL_AFTER_SALE = "a2f1t.12499279";
    public static String SPM_PAGE_PURCHASE_HISTORY = "a2f1t.12507844";


    /**
     * More page ids, without the SPM_ prefix in their field names but stored and looked up the
     * same way.
     */
    public static String PAGE_ACTIVITY = "a2f1t.12508376";
    public static String PAGE_SHOP_DETAIL = "a2f1t.12509743";
    public static String PAGE_DISCOUNT = "a2f1t.12508791";
    public static String PAGE_AGG_DISCOUNT_SKU = "a2f1t.12509507";
    public static String PAGE_BRAND_DETAIL = "a2f1t.12509630";
    public static String PAGE_REGISTER = "a2f1t.12858138";
    public static String PAGE_COUPON_CENTER = "a2f1t.12939650";
    public static String PAGE_MY_COUPON = "a2f1t.12939643";
    public static String PAGE_WEB = "a2f1t.13249376";
    public static String PAGE_PERSONAL_CENTER = "a2f1t.12492822";
    /**
     * PAGE_PAY, PAGE_LOGIN and PAGE_NOTICE carry a letter after the dot instead of digits only;
     * the map treats them as ordinary string keys.
     */
    public static String PAGE_PAY = "a2f1t.b48452872";
    public static String PAGE_SETTLEMENT = "a2f1t.12499077";
    public static String PAGE_LOGIN = "a2f1t.b54967512";
    public static String PAGE_NOTICE = "a2f1t.b45233708";

    /**
     * Event ids built on a page id: the first two extend SPM_PAGE_HOME's value and the next two
     * extend SPM_PAGE_MAIN's, so the leading part of each value names its page.
     */
    public static String SPM_HOME_BANNER = "a2f1t.12487549.top.banner";
    public static String SPM_HOME_SEARCH = "a2f1t.12487549.top.search";
    public static String SPM_BOTTOM_COLLECT = "a2f1t.12501520.bottom.collect";
    public static String SPM_BOTTOM_CATEGORY = "a2f1t.12501520.bottom.categroy";

    /**
     * Also built on the home page id, with a different area segment.
     */
    public static String SPM_HOME_BANNER_BELOW = "a2f1t.12487549.content.weex";

    /**
     * 点击进入分类
     */
    public static String SPM_BOTTOM_CLASSIFICATION = "a2f1t.12501520.bottom.classification";

    /**
     * 添加商品到购物车
     */
    public static String SPM_BOTTOM_ADD_TO_CART = "a2f1t.12487558.bottom.addToCart";
    /**
     * Add-to-cart events on different pages. The numeric suffix of each field name is the last
     * three digits of the page id inside its value, as _271 goes with 12509271. The spelling of
     * the value varies between pages (addtoCart, addToCart, addtocart), and map lookups are
     * case-sensitive, so an id must be passed exactly as written here.
     */
    public static String SPM_ITEM_ADD_TO_CART_271 = "a2f1t.12509271.item.addtoCart";
    public static String SPM_ITEM_ADD_TO_CART_376 = "a2f1t.12508376.item.addtoCart";
    public static String SPM_ITEM_ADD_TO_CART_507 = "a2f1t.12509507.item.addtoCart";
    public static String SPM_ITEM_ADD_TO_CART_549 = "a2f1t.12487549.item.addtocart";
    public static String SPM_ITEM_ADD_TO_CART_569 = "a2f1t.12487569.item.addtocart";
    public static String SPM_ITEM_ADD_TO_CART_630 = "a2f1t.12509630.item.addtoCart";
    public static String SPM_ITEM_ADD_TO_CART_743 = "a2f1t.12509743.item.addToCart";
    public static String SPM_ITEM_ADD_TO_CART_785 = "a2f1t.12492785.item.addtoCart";
    public static String SPM_ITEM_ADD_TO_CART_791 = "a2f1t.12508791.item.addtoCart";
    public static String SPM_ITEM_ADD_TO_CART_365 = "a2f1t.13112365.item.addtocart";
    /**
     * 添加商品到采购清单
     */
    public static String SPM_BOTTOM_SHOPPING_LIST = "a2f1t.12501520.bottom.shoppinglist";
    /**
     * Both of these extend SPM_PAGE_SKU_DETAIL's id, while SPM_BOTTOM_SHOPPING_LIST extends
     * SPM_PAGE_MAIN's.
     */
    public static String SPM_ADD_TO_SHOPPING_LIST = "a2f1t.12487558.item.add_to_shoppinglist";
    public static String SPM_REMOVE_FROM_SHOPPING_LIST = "a2f1t.12487558.item.remove_from_shoppinglist";

    /**
     * 页面id的key
     */
    public static final String PAGE_ID_KEY = "page_id";

    /**
     * 上一个页面id的key
     */
    public static final String PRE_PAGE_ID_KEY = "pre_page_id";


    /**
     * spm跳轉key
     */
    public static final String SPM_URL_KEY = "spm-url";


    /**
     * spm参数key
     */
    public static final String SPM_CNT_KEY = "spm-cnt";

    /**
     * 接收到信息：a2f1t.12858138.top.receive
     */
    public static String SPM_TOP_RECEIVE = "a2f1t.12858138.top.receive";

    /**
     * 注册成功：a2f1t.12858138.bottom.register
     */
    public static String SPM_BOTTOM_REGISTER = "a2f1t.12858138.bottom.register";

    /**
     * 品牌详情页spu点击： a2f1t.12509630.item.click_spu
     */
    public static String SPM_ITEM_CLICK_SPU_630 = "a2f1t.12509630.item.click_spu";

    /**
     * 进入sku详情页：a2f1t.12508791.item.enter_sku_detail
     */
    public static String SPM_ITEM_ENTER_SKU_DETAIL_791 = "a2f1t.12508791.item.enter_sku_detail";

    /**
     * 点击领取优惠券：a2f1t.12508791.top.receive_coupon
     */
    public static String SPM_TOP_RECEIVE_COUPON_791 = "a2f1t.12508791.top.receive_coupon";


    /**
     * 点击底部购物车按钮：a2f1t.12508791.bottom.cartbutton
     */
    public static String SPM_BOTTOM_CART_BUTTON_791 = "a2f1t.12508791.bottom.cartbutton";

    /**
     * 点击搜索框：a2f1t.12509507.top.click_search_bar
     */
    public static String SPM_TOP_CLICK_SEARCH_BAR = "a2f1t.12509507.top.click_search_bar";

    /**
     * 默认排序：a2f1t.12509507.top.compre_ranking
     */
    public static String SPM_TOP_COMPRE_RANKING = "a2f1t.12509507.top.compre_ranking";

    /**
     * 价格排序：a2f1t.12509507.top.price_ranking
     */
    public static String SPM_TOP_PRICE_RANKING = "a2f1t.12509507.top.price_ranking";

    /**
     * 筛选：a2f1t.12509507.top.click_filter
     */
    public static String SPM_TOP_CLICK_FILTER = "a2f1t.12509507.top.click_filter";

    /**
     * 进入sku详情页：a2f1t.12509507.item.enter_sku_detail
     */
    public static String SPM_ITEM_ENTER_SKU_DETAIL_507 = "a2f1t.12509507.item.enter_sku_detail";

    /**
     * 优惠券page:a2f1t.12939650.item.receive_coupon
     */
    public static String SPM_ITEM_RECEIVE_COUPON_650 = "a2f1t.12939650.item.receive_coupon";

    /**
     * 再次购买卡片：a2f1t.12500208.item.rebuy
     */
    public static String SPM_ITEM_REBUY = "a2f1t.12500208.item.rebuy";
    /**
     * 进入购物车页面：a2f1t.12508376.bottom.enter_cart
     */
    public static String SPM_BOTTOM_ENTER_CART_376 = "a2f1t.12508376.bottom.enter_cart";

    /**
     * 进入商品详情页面：a2f1t.12508376.item.enter_skudetail
     */
    public static String SPM_ITEM_ENTER_SKU_DETAIL_376 = "a2f1t.12508376.item.enter_skudetail";

    /**
     * 领取优惠：a2f1t.12508376.top.receive_coupon
     */
    public static String SPM_TOP_RECEIVE_COUPON_376 = "a2f1t.12508376.top.receive_coupon";

    /**
     * 进入破价页面
     */
    public static String SPM_ITEM_SCRAPE_UP = "a2f1t.12487569.item.scrape_up";


    /**
     * 点击满减按钮
     */
    public static String SPM_PROMOTION_FULL_REDUCTION = "a2f1t.12487558.promotion.full_reduction";

    /**
     * 点击多规格按钮: a2f1t.12509743.item.multiple_spec_button
     */
    public static String SPM_ITEM_MULTIPLE_SPEC_BUTTON_743 = "a2f1t.12509743.item.multiple_spec_button";

    /**
     * spu点击: a2f1t.12509743.item.click_spu
     */
    public static String SPM_ITEM_CLICK_SPU_743 = "a2f1t.12509743.item.click_spu";

    /**
     * sku点击: a2f1t.12509743.item.sku_click
     */
    public static String SPM_ITEM_SKU_CLICK_743 = "a2f1t.12509743.item.sku_click";

    /**
     * 点击多规格按钮: a2f1t.12492785.item.multiple_spec_button
     */
    public static String SPM_ITEM_MULTIPLE_SPEC_BUTTON_785 = "a2f1t.12492785.item.multiple_spec_button";

    /**
     * sku点击: a2f1t.12492785.item.sku_click
     */
    public static String SPM_ITEM_SKU_CLICK_785 = "a2f1t.12492785.item.sku_click";

    /**
     * spu点击: a2f1t.12492785.item.click_spu
     */
    public static String SPM_ITEM_CLICK_SPU_785 = "a2f1t.12492785.item.click_spu";

    /**
     * sku点击: a2f1t.12492785.item.sku_click
     */
    public static String SPM_ITEM_SKU_CLICK_785_2 = "a2f1t.12492785.item.sku_click";

    /**
     * 取消订单确认弹框 : a2f1t.12499286.bottom.cancel_order_confirm
     */
    public static String SPM_BOTTOM_CANCEL_ORDER_CONFIRM = "a2f1t.12499286.bottom.cancel_order_confirm";

    /**
     * 申请退货成功弹框 : a2f1t.12499263.bottom.return_order_confirm
     */
    public static String SPM_BOTTOM_RETURN_ORDER_CONFIRM = "a2f1t.12499263.bottom.return_order_confirm";

    /**
     * 点击多规格按钮: a2f1t.12509271.item.multiple_spec_button
     */
    public static String SPM_ITEM_MULTIPLE_SPEC_BUTTON_271 = "a2f1t.12509271.item.multiple_spec_button";

    /**
     * sku点击: a2f1t.12509271.item.sku_click
     */
    public static String SPM_ITEM_SKU_CLICK_271 = "a2f1t.12509271.item.sku_click";

    /**
     * spu点击: a2f1t.12509271.item.click_spu
     */
    public static String SPM_ITEM_CLICK_SPU_271 = "a2f1t.12509271.item.click_spu";


    /**
     * spu点击: a2f1t.13112365.item.click_spu
     */
    public static String SPM_ITEM_CLICK_SPU_365 = "a2f1t.13112365.item.click_spu";

    /**
     * 点击搜索按钮
     */
    public static String SPM_BUTTON_SEARCH = "a2f1t.12490620.button.search";
    /**
     * 底部购物车按钮 : a2f1t.12509743.bottom.cartbutton
     */
    public static String SPM_BOTTOM_CART_BUTTON_743 = "a2f1t.12509743.bottom.cartbutton";
    /**
     * 搜索页 ：
     * sku_show  a2f1t.12509271.item.sku_show
     * sku_click  a2f1t.12509271.item.sku_click
     */
    public static String SPM_ITEM_SKU_SHOW_271 = "a2f1t.12509271.item.sku_show";


    /**
     * Item-show event on the shop detail page (12509743), named like its siblings by the last
     * three digits of the page id.
     */
    public static String SPM_ITEM_SKU_SHOW_743 = "a2f1t.12509743.item.sku_show";

    /**
     * Same pattern for the category page (13112365) and the home page (12487549).
     */
    public static String SPM_ITEM_SKU_SHOW_365 = "a2f1t.13112365.item.sku_show";
    public static String SPM_ITEM_SKU_SHOW_549 = "a2f1t.12487549.item.sku_show";

    /**
     * Show event on the excellent-choice page id (12492785).
     */
    public static String SPM_ITEM_SKU_SHOW_785 = "a2f1t.12492785.item.sku_show";


    /**
     * 首页----sku点击
     */
    public static String SPM_ITEM_SKU_CLICK_549 = "a2f1t.12487549.item.sku_click";

    /**
     * Filled once in the static block; keys are raw id strings, and values are the names
     * getPageName returns.
     */
    public static Map<String, String> pageNames;

    static {

        // android.util.ArrayMap exists only from API 19 (KITKAT), so older devices fall back to
        // HashMap; callers see only the Map interface either way.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            pageNames = new HashMap<>();
        } else {
            pageNames = new ArrayMap<>();
        }

        // Page entries: each page id maps to the name reported for that page.
        pageNames.put(SPM_PAGE_MAIN, "Page_Main");
        pageNames.put(SPM_PAGE_HOME, "Page_Home");
        pageNames.put(SPM_PAGE_CART, "Page_Cart");
        pageNames.put(SPM_PAGE_SEARCH, "Page_Search");
        pageNames.put(SPM_PAGE_EXCELLENT_CHOICE, "Page_Excellent_Choice");
        pageNames.put(PAGE_PERSONAL_CENTER, "Page_Personal_Center");
        // Names are stored verbatim, so page_classification, page_category, page_pay and
        // page_login keep their lowercase first letter, unlike the Page_ names.
        pageNames.put(SPM_PAGE_CLASSIFICATION,"page_classification");

        pageNames.put(SPM_PAGE_PAY_SUCCESS, "Page_Pay_Success");
        pageNames.put(SPM_PAGE_ORDER_DETAIL, "Page_Order_Detail");
        pageNames.put(SPM_PAGE_MODIFY_PHONE, "Page_Modify_Phone");
        pageNames.put(SPM_PAGE_APPLY_RETURN_COMPLETE, "Page_Apply_ReturnOrder_By_Complete");
        pageNames.put(SPM_PAGE_RETURN_CANCEL, "Page_Detaile_ReturnOrder_By_Cancle");
        pageNames.put(SPM_PAGE_MY_ORDER, "Page_My_Order");
        pageNames.put(SPM_PAGE_LOGISTICS, "Page_Detail_Logistics");
        pageNames.put(SPM_PAGE_CANCEL_ORDER, "Page_Cancle_Order");
        pageNames.put(SPM_PAGE_APPLY_AFTER_SALE, "Page_Apply_After_Sale");
        pageNames.put(SPM_PAGE_DETAIL_AFTER_SALE, "Page_Detail_After_Sale");

        pageNames.put(SPM_PAGE_TAB_COLLECT, "Page_Tab_Collect");
        pageNames.put(SPM_PAGE_SKU_DETAIL, "Page_skuDetail");
        pageNames.put(SPM_PAGE_CATEGORY, "page_category");
        pageNames.put(SPM_PAGE_PURCHASE_HISTORY, "Page_purchaseHistory");
        pageNames.put(PAGE_ACTIVITY, "Page_Activity");
        pageNames.put(PAGE_SHOP_DETAIL, "Page_shopDetail");
        pageNames.put(PAGE_DISCOUNT, "Page_Discount");
        pageNames.put(SPM_PAGE_SEARCH_RESULT, "Page_searchResult");

        pageNames.put(PAGE_AGG_DISCOUNT_SKU, "Page_aggDiscountSku");
        pageNames.put(PAGE_BRAND_DETAIL, "Page_brandDetail");
        pageNames.put(PAGE_REGISTER, "Page_register");
        pageNames.put(PAGE_COUPON_CENTER, "Page_couponCenter");
        pageNames.put(PAGE_MY_COUPON, "Page_myCoupon");
        pageNames.put(PAGE_WEB,"Page_web");
        pageNames.put(SPM_PAGE_PURCHASE_LIST,"Page_PurchaseList");
        pageNames.put(PAGE_PAY, "page_pay");
        pageNames.put(PAGE_SETTLEMENT, "Page_Settlement");


        pageNames.put(PAGE_LOGIN, "page_login");
        pageNames.put(PAGE_NOTICE, "page_notice");

        // Event entries map to action names rather than page names, and several ids share one
        // name.
        pageNames.put(SPM_HOME_BANNER, "click_home_banner");
        pageNames.put(SPM_HOME_SEARCH, "click_home_search");
        pageNames.put(SPM_BOTTOM_COLLECT, "click_bottomTab_collect");
        pageNames.put(SPM_BOTTOM_CATEGORY, "click_bottomTab_categroy");

        pageNames.put(SPM_HOME_BANNER_BELOW, "click_home_banner_below");

        // Add-to-cart events on several pages share the name addtoCart, so the name alone does not
        // tell which page fired.
        pageNames.put(SPM_ITEM_ADD_TO_CART_271, "addtoCart");

        pageNames.put(SPM_ITEM_ADD_TO_CART_376, "addtoCart");
        pageNames.put(SPM_ITEM_ADD_TO_CART_791, "addtoCart");


        pageNames.put(SPM_BOTTOM_ADD_TO_CART, "addtoCart");
        pageNames.put(SPM_ITEM_ADD_TO_CART_507,"addtoCart");

        pageNames.put(SPM_ITEM_ADD_TO_CART_743, "addtoCart");
        pageNames.put(SPM_ITEM_ADD_TO_CART_630, "addtoCart");
        pageNames.put(SPM_ITEM_ADD_TO_CART_785, "addtoCart");

        pageNames.put(SPM_BOTTOM_SHOPPING_LIST, "shopping_list");
        pageNames.put(SPM_ADD_TO_SHOPPING_LIST, "add_to_shoppinglist");
        pageNames.put(SPM_REMOVE_FROM_SHOPPING_LIST, "remove_from_shoppinglist");
        // Both registration-page events extend PAGE_REGISTER's id but get separate names.
        pageNames.put(SPM_TOP_RECEIVE, "receive_message");
        pageNames.put(SPM_BOTTOM_REGISTER, "register_success");

        // A spu click on the brand page reports view_sku, the same name the multiple-spec buttons
        // use.
        pageNames.put(SPM_ITEM_CLICK_SPU_630, "view_sku");

        // Entering sku detail from the discount, aggregate discount and activity pages all reports
        // enter_skuDetail.
        pageNames.put(SPM_ITEM_ENTER_SKU_DETAIL_791, "enter_skuDetail");
        pageNames.put(SPM_TOP_CLICK_SEARCH_BAR, "clickSearchBar");

        // Ranking and filter taps on the aggregate discount page get one name each.
        pageNames.put(SPM_TOP_COMPRE_RANKING, "clickCompreRanking");
        pageNames.put(SPM_TOP_PRICE_RANKING, "clickPriceRanking");
        pageNames.put(SPM_TOP_CLICK_FILTER, "clickFilter");
        pageNames.put(SPM_ITEM_ENTER_SKU_DETAIL_507, "enter_skuDetail");
        // Receiving a coupon on the coupon center, discount and activity pages all reports
        // receiveCoupon.
        pageNames.put(SPM_ITEM_RECEIVE_COUPON_650, "receiveCoupon");
        pageNames.put(SPM_TOP_RECEIVE_COUPON_791, "receiveCoupon");

        // The rebuy card on the my-order page is reported under the add-to-cart name.
        pageNames.put(SPM_ITEM_REBUY, "addtoCart");

        // Entering the cart from the activity, discount and shop detail pages all reports
        // enter_Cart.
        pageNames.put(SPM_BOTTOM_ENTER_CART_376, "enter_Cart");
        pageNames.put(SPM_ITEM_ENTER_SKU_DETAIL_376, "enter_skuDetail");
        pageNames.put(SPM_TOP_RECEIVE_COUPON_376, "receiveCoupon");

        pageNames.put(SPM_ITEM_SCRAPE_UP, "scrapeUp");

        // Reports enter_aggDiscountSku, an action name distinct from the page name
        // Page_aggDiscountSku.
        pageNames.put(SPM_PROMOTION_FULL_REDUCTION, "enter_aggDiscountSku");

        pageNames.put(SPM_ITEM_MULTIPLE_SPEC_BUTTON_743, "view_sku");

        pageNames.put(SPM_ITEM_MULTIPLE_SPEC_BUTTON_785, "view_sku");

        pageNames.put(SPM_ITEM_MULTIPLE_SPEC_BUTTON_271, "view_sku");

        // The search button on the search page has its own name, separate from the home page's
        // click_home_search.
        pageNames.put(SPM_BUTTON_SEARCH, "click_search_button");

        pageNames.put(SPM_BOTTOM_CART_BUTTON_791, "enter_Cart");

        pageNames.put(SPM_BOTTOM_CART_BUTTON_743, "enter_Cart");
        pageNames.put(SPM_BOTTOM_CLASSIFICATION, "click_bottomTab_classification");
        // Show and click events on the search result, shop, category and choice pages share plain
        // names, so the id key alone tells the pages apart.
        pageNames.put(SPM_ITEM_SKU_SHOW_271, "sku_show");
        pageNames.put(SPM_ITEM_SKU_CLICK_271, "sku_click");
        pageNames.put(SPM_ITEM_SKU_SHOW_743, "sku_show");
        pageNames.put(SPM_ITEM_SKU_SHOW_365, "sku_show");
        pageNames.put(SPM_ITEM_SKU_SHOW_785, "sku_show");

        // Two confirm dialogs on different pages share the plain name confirm.
        pageNames.put(SPM_BOTTOM_CANCEL_ORDER_CONFIRM, "confirm");
        pageNames.put(SPM_BOTTOM_RETURN_ORDER_CONFIRM, "confirm");
        pageNames.put(SPM_ITEM_CLICK_SPU_271, "click_spu");
        pageNames.put(SPM_ITEM_CLICK_SPU_743, "click_spu");
        pageNames.put(SPM_ITEM_CLICK_SPU_365, "click_spu");
        // The lowercase addtocart name is used for the cart, home and category entries, unlike
        // addtoCart above.
        pageNames.put(SPM_ITEM_ADD_TO_CART_569, "addtocart");


        // Choice-page clicks get choice_-prefixed names instead of the plain sku_click and
        // click_spu.
        pageNames.put(SPM_ITEM_SKU_CLICK_785, "choice_sku_click");
        pageNames.put(SPM_ITEM_CLICK_SPU_785, "choice_click_spu");
        // SPM_ITEM_SKU_CLICK_785_2 holds the same string as SPM_ITEM_SKU_CLICK_785, so this put
        // overwrites that entry with the same name and the map keeps one entry for both.
        pageNames.put(SPM_ITEM_SKU_CLICK_785_2, "choice_sku_click");

        pageNames.put(SPM_ITEM_SKU_CLICK_549, "sku_click");

        pageNames.put(SPM_ITEM_ADD_TO_CART_549, "addtocart");
        pageNames.put(SPM_ITEM_SKU_SHOW_549, "sku_show");

        pageNames.put(SPM_ITEM_ADD_TO_CART_365, "addtocart");

        pageNames.put(SPM_ITEM_SKU_CLICK_743, "sku_click");



    }


    /**
     * For example, getPageName(SPM_PAGE_CART) returns "Page_Cart" and getPageName(SPM_ITEM_REBUY)
     * returns "addtoCart".
     */
    public static String getPageName(String spm) {
        IncrementalChange change = InstantFixClassMap.get(332, 2151);
        if (change != null)
            return (String) change._access$dispatch(2151, spm);


        // Returns null for any id, including null, that the static block never put, so callers
        // must handle a missing name.
        return pageNames.get(spm);
    }

}

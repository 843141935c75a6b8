package me.ele.youcai.restaurant.constant;

import com.android.tools.fd.runtime.InstantFixClassMap;

public class RouteUrls {

    /**
     * This is the prefix shared by every route below. Each value is written out in full, so
     * changing this constant does not update them.
     */
    public static final String SCHEME = "youcai://";
    public static final String HTTP_SCHEME = "http://";
    public static final String HTTPS_SCHEME = "https://";
    public static final String EXTERNAL_URL = "youcai://external";
    public static final String MAIN_URL = "youcai://main/main";
    public static final String SETTING_URL = "youcai://main/setting";
    public static final String WEB_URL = "youcai://main/web";
    public static final String ORDER_LIST_URL = "youcai://main/orderlist";
    public static final String ORDER_INFO_URL = "youcai://main/orderinfo";
    public static final String CATEGORY_URL = "youcai://main/category";
    public static final String HISTORY_BUY_URL = "youcai://main/historybuy";
    public static final String MY_COLLECTION_URL = "youcai://main/mycollection";
    public static final String SUPPLIER_LIST_URL = "youcai://main/supplierlist";
    public static final String VEGETABLE_LIST_URL = "youcai://main/vegetablelist";
    public static final String PRODUCT_DETAIL_URL = "youcai://main/productdetail";
    public static final String SPECIAL_AREA_URL = "youcai://main/specialarea";
    public static final String ACTIVITY_URL = "youcai://main/activity";
    public static final String RESTAURANT_MUST_BUY_URL = "youcai://main/restaurantmustbuy";
    public static final String COUPON_CENTER_URL = "youcai://main/couponcenter";
    public static final String SINGLE_PAGE_URL = "youcai://main/singlepage";
    public static final String BRAND_HOUSE_URL = "youcai://main/brandhouse";
    public static final String SEARCH_URL = "youcai://main/search";
    public static final String NOTIFICATION_LIST_URL = "youcai://main/notificationlist";
    public static final String MY_COUPON_URL = "youcai://main/mycoupon";
    public static final String FEEDBACK_URL = "youcai://main/feedback";
    public static final String CART_URL = "youcai://main/cart";

    /**
     * Path segments are compared as case-sensitive strings: chooseRestaurant keeps its capital R,
     * unlike the all-lowercase paths above.
     */
    public static final String BIND_NAPOS_URL = "youcai://main/bindnapos";
    public static final String CHOOSE_RESTAURANT_URL = "youcai://main/chooseRestaurant";
    public static final String MODIFY_RESTAURANT_INFO_URL = "youcai://main/newmodifyresturantinfo";
    public static final String SEARCH_RESULT_URL = "youcai://main/searchresult";

    public RouteUrls() {
        InstantFixClassMap.get(750, 6187);
    }
}

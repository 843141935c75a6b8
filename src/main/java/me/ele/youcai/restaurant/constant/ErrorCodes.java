/*
 * String codes, one per failure case, each with a value starting with "YC". Other code works with
 * the values, so changing a value matters even where the field name stays the same. Several areas
 * come in pairs of an Error code and an Unusual code: home Weex, SKU detail, supplier detail and
 * category.
 */
package me.ele.youcai.restaurant.constant;

import com.android.tools.fd.runtime.InstantFixClassMap;

public class ErrorCodes {

    /**
     * Pay, login, Napos auth, restaurant query, add-to-cart, search, store and retrieve each have
     * an Error code only.
     */
    public static final String PAY_ERROR = "YCPayError";
    public static final String HOME_WEEX_ERROR = "YCHomeWeexError";
    public static final String HOME_WEEX_UNUSUAL = "YCHomeWeexUnusual";
    public static final String LOGIN_FAILURE = "YCLoginFailure";
    public static final String NAPOS_AUTH_ERROR = "YCNaposAuthError";
    public static final String SKU_DETAIL_ERROR = "YCSkuDetailError";
    public static final String SKU_DETAIL_UNUSUAL = "YCSkuDetailUnusual";
    public static final String SUPPLIER_DETAIL_ERROR = "YCSupplierDetailError";
    public static final String SUPPLIER_DETAIL_UNUSUAL = "YCSupplierDetailUnusual";
    public static final String CATEGORY_ERROR = "YCCategoryError";
    public static final String CATEGORY_UNUSUAL = "YCCategoryUnusual";
    public static final String RESTAURANT_QUERY_ERROR = "YCRestaurantQueryError";
    public static final String ADD_CART_ERROR = "YCAddCartError";
    public static final String SEARCH_COMMODITY_ERROR = "YCSearchCommidityError";
    public static final String STORE_ERROR = "YCStoreError";
    public static final String RETRIEVE_ERROR = "YCRetriveError";

    public ErrorCodes() {
        InstantFixClassMap.get(748, 6185);
    }
}

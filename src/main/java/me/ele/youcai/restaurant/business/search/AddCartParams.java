/*
 * Turns an add-to-cart event into string analytics properties, including the search keyword the
 * item was found under.
 */
package me.ele.youcai.restaurant.business.search;

import java.util.HashMap;

public class AddCartParams extends HashMap<String, String> {

    public AddCartParams(SearchResultActivity activity, SearchResultActivity.AddCartEvent event) {
        put("sku_id", String.valueOf(event.getCartSku().getSkuId()));
        put("keywords", activity.keyword);
        put("cart_id", event.getCartSku().getCartIdOrEmpty());
        // The added amount is the change in quantity, e.g. old 2 and new 5 gives "3".
        put("add_num", String.valueOf(event.getNewNum() - event.getOldNum()));
        put("add_result", String.valueOf(event.getNewNum()));
    }
}

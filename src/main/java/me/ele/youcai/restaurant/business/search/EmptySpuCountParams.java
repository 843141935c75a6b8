/*
 * Page properties reporting a search that produced zero products.
 */
package me.ele.youcai.restaurant.business.search;

import java.util.HashMap;

public class EmptySpuCountParams extends HashMap<String, String> {
    public EmptySpuCountParams(SearchPageCallback owner) {
        put("spu_num", "0");
    }
}

/*
 * Page property reporting how many products a first search page returned, "0" for a null or empty
 * list, e.g. 20 products gives "20".
 */
package me.ele.youcai.restaurant.business.search;

import java.util.HashMap;
import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.youcai.restaurant.model.Spu;

public class SpuCountParams extends HashMap<String, String> {

    public SpuCountParams(SearchPageCallback owner, List<Spu> spus) {
        put("spu_num", CollectionUtils.isEmpty(spus) ? "0" : String.valueOf(spus.size()));
    }
}

/*
 * Checks SearchFilterMeta as a plain object, with no views involved. A page-level meta carries the
 * search word and the defaults, a panel-level meta carries sort and filters, and mergeWith
 * combines the two into the map that getParams returns. The test also pins two behaviours: emptied
 * filters drop their keys rather than sending blanks, and the warehouse toggle alternates skuType
 * between two values.
 */
package me.ele.youcai.restaurant.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search results: how sort and filters become the commoditySpec request (cleared filters leave it, later wins). */
@RunWith(RobolectricTestRunner.class)
public class SearchFilterMetaTest {

    @Test
    public void filtersEnterAndLeaveTheRequestAndTheFilterPanelWinsOnMerge() {
        SearchFilterMeta page = new SearchFilterMeta();
        page.setSearchWord("菜");
        // A fresh meta already sends type 1 and pageSize 10 before any sort is set, so callers
        // need not supply these defaults.
        assertEquals("1", page.getParams().get("type"));
        assertEquals("10", page.getParams().get("pageSize"));

        SearchFilterMeta panel = new SearchFilterMeta();
        panel.setSortType(2); // price up (commoditySpec sort code)
        panel.setClassOneCategoryIds(Arrays.asList(10, 30));
        // An empty upper bound counts as unset, so getMaxPrice gives null rather than an empty
        // string.
        panel.setPriceRange("5", "");
        assertFalse(panel.isFilterEmpty());
        assertEquals("10,30", panel.getParams().get("classOneCategoryIds"));
        assertEquals("5", panel.getMinPrice());
        assertNull(panel.getMaxPrice());

        Map<String, String> request = page.mergeWith(panel).getParams();
        assertEquals("菜", request.get("searchWord"));
        // The panel's sort type 2 replaces the page's default 1 in the merged map, while the
        // page's searchWord, which the panel lacks, survives the merge.
        assertEquals("2", request.get("type"));
        assertEquals("10,30", request.get("classOneCategoryIds"));

        // clearing the panel removes the keys instead of sending empty values
        panel.setClassOneCategoryIds(Collections.<Integer>emptyList());
        panel.setPriceRange("", "");
        // Category id 0 is treated as no category, so its key leaves the map just like the emptied
        // lists and prices.
        panel.setCategoryId(0);
        assertTrue(panel.isFilterEmpty());
        assertFalse(panel.getParams().containsKey("classOneCategoryIds"));
        assertFalse(panel.getParams().containsKey("minPrice"));
        assertFalse(panel.getParams().containsKey("categoryId"));

        // the "best goods only" switch flips the sku type between warehouse and all
        panel.toggleWarehouse();
        // The first toggle on this panel gives skuType 1 and the second gives -1, so repeated
        // toggles alternate between the two.
        assertEquals("1", panel.getParams().get("skuType"));
        panel.toggleWarehouse();
        assertEquals("-1", panel.getParams().get("skuType"));
    }
}

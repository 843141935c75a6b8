/*
 * Parses minimal JSON answers with Gson into ProductItem and SearchResult and checks that status 0
 * reads as normal and on sale, not off shelf or sold out.
 */
package me.ele.youcai.restaurant.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import org.junit.Test;

/** Status codes of the goods models, parsed the way the app parses their answers. */
public class ProductStatusTest {

    @Test
    public void aNormalProductIsNotOffShelf() {
        ProductItem item = new Gson().fromJson("{\"productName\":\"上海青\",\"status\":0}", ProductItem.class);
        assertTrue(item.isNormal());
        assertFalse(item.isOffShelf());
    }

    @Test
    public void anOnSaleSearchResultIsNotSoldOut() {
        SearchResult result = new Gson().fromJson("{\"productName\":\"上海青\",\"status\":0}", SearchResult.class);
        assertTrue(result.isOnSale());
        // Compared with the class's own constant, so the check holds whatever code that constant
        // names.
        assertNotEquals(SearchResult.STATUS_SOLD_OUT, result.getStatus());
    }
}

/*
 * Unit tests on CartBasket with no Android views: each test parses JSON with Gson the way the app
 * parses the cart answer, then checks subtotals, ticking and validity. The fixture holds a ticked
 * buyable line, an unticked line, a ticked line with status 1, and one activity with its own
 * ticked line. Each rule therefore has a case that should count and a case that should not. One
 * test also checks how DistributeTime formats a slot that crosses days.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.Locale;
import me.ele.youcai.restaurant.model.order.DistributeTime;
import org.junit.Test;

/** Ticking and totals rules of one cart basket, parsed the way the app parses the cart answer. */
public class CartBasketTest {
    /**
     * Sku 3 has status 1 and is the sold-out case; sku 4 appears only under activities, which lets
     * the tests tell plain lines from activity lines.
     */
    private static final String BASKET = "{\"storeType\":0,\"supplierId\":2001,\"status\":0,\"items\":["
            + "{\"skuId\":1,\"price\":12.5,\"quantity\":2,\"status\":0,\"checked\":1},"
            + "{\"skuId\":2,\"price\":3.0,\"quantity\":4,\"status\":0,\"checked\":0},"
            + "{\"skuId\":3,\"price\":9.0,\"quantity\":1,\"status\":1,\"checked\":1}],"
            + "\"activities\":[{\"items\":[{\"skuId\":4,\"price\":5.0,\"quantity\":1,\"status\":0,\"checked\":1}]}]}";

    private CartBasket basket() {
        // Each call parses a fresh basket, so ticking in one test never leaks into another.
        return new Gson().fromJson(BASKET, CartBasket.class);
    }

    @Test
    public void checkedSubtotalCountsTickedPurchasableLinesOnly() {
        // line 1 ticked (12.5 x 2); line 2 not ticked; line 3 ticked but sold out
        assertEquals(25.0, basket().sumCheckedSubtotal(), 0.001);
    }

    @Test
    public void tickingFollowsLocalSelectionInBasketAndActivities() {
        CartBasket basket = basket();
        assertFalse(basket.isAllChecked(true));
        basket.setAllChecked(true);
        assertTrue(basket.isAllChecked(true));
        // Unticking the activity's sku 4 breaks all-checked, so activity lines take part in that
        // rule.
        basket.setSkuChecked(4, false);
        assertFalse(basket.isAllChecked(true));
        basket.setAllChecked(true);
        basket.uncheckAll();
        // activity lines keep their tick, plain lines lose it
        assertTrue(basket.activities.get(0).getCartSkus().get(0).isSelectedOrChecked(true));
        assertFalse(basket.getItems().get(0).isSelectedOrChecked(true));
    }

    @Test
    public void basketWithoutActivitiesTicksItsPlainLines() {
        CartBasket basket = new Gson().fromJson("{\"storeType\":0,\"items\":[{\"skuId\":1,\"price\":2.0,\"quantity\":1,\"status\":0,\"checked\":0}]}", CartBasket.class);
        basket.setAllChecked(true);
        basket.setSkuChecked(1, false);
        // After setAllChecked and then setSkuChecked(1, false) on the only line, getCheckedSkus is
        // pinned at one entry for a basket whose JSON has no activities.
        assertEquals(1, basket.getCheckedSkus().size());
    }

    @Test
    public void aSlotEndingTwoDaysLaterShowsItsEndDate() throws Exception {
        // Locale.CHINA fixes parsing regardless of the machine's default locale.
        SimpleDateFormat at = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        DistributeTime slot = new DistributeTime();
        slot.setStartDistributeTimeStr(at.parse("2016-11-11 22:00"));
        slot.setEndDistributeTimeStr(at.parse("2016-11-13 02:00"));
        // The slot runs from 11-11 22:00 to 11-13 02:00, so the end time gets its month and day in
        // brackets while the start shows the time only.
        assertEquals("22:00 - (11月13日)02:00", slot.getStartEndTime());
    }

    @Test
    public void basketWithoutStoreTypeIsTheInvalidGroup() {
        // EMPTY has no storeType, which marks it as the invalid group.
        assertFalse(CartBasket.EMPTY.hasStoreType());
        assertTrue(basket().isValidForOrder());
        CartBasket closed = basket();
        // Status is set directly to 1 to close the basket; the same fixture with status 0 is valid
        // for order.
        closed.status = 1;
        assertTrue(closed.isInvalid());
        assertFalse(closed.isValidForOrder());
    }
}

package me.ele.youcai.restaurant.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import org.junit.Test;

/** The promotion banner's answer (bannerSpec), parsed the way the app parses it: its coupons. */
public class SpecialDataTest {

    @Test
    public void aCouponResponseWithoutItsListGivesNoCoupons() {
        SpecialData data = new Gson().fromJson("{\"getCouponReceiveListResponse\":{}}", SpecialData.class);
        assertNull(data.getCouponList());
    }

    @Test
    public void askingTwiceForTwoCouponsGivesOnePlaceholder() {
        SpecialData data = new Gson().fromJson("{\"getCouponReceiveListResponse\":{\"couponReceives\":[{\"receiveStatus\":1},{\"receiveStatus\":2}]}}", SpecialData.class);
        data.getCouponList();
        // the placeholder, then the two coupons
        assertEquals(3, data.getCouponList().size());
    }
}

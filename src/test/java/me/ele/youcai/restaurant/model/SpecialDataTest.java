package me.ele.youcai.restaurant.model;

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
}

/*
 * Empty base type whose constructor does nothing beyond the InstantFixClassMap lookup.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import com.android.tools.fd.runtime.InstantFixClassMap;

public class BookingBase {
    public BookingBase() {
        InstantFixClassMap.get(2297, 12977);
    }
}

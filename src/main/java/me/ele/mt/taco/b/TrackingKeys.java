/*
 * Key strings for location and shop id values.
 */
package me.ele.mt.taco.b;

public class TrackingKeys {
    public static final String LOCATION = "location";
    public static final String SHOP_ID = "shop_id";
}

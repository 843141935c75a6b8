/*
 * Single-method contract: implementers return the text a footer row displays.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

/**
 * What the footer row of a cart promotion group shows (cart_item_footer's itemDetail): the
 * promotion's text line.
 */
public interface ItemDetail {
    String getContent();
}

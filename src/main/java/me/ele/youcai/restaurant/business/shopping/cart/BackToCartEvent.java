package me.ele.youcai.restaurant.business.shopping.cart;

/**
 * Posted when the user leaves a check dialog with "back to cart". Declares no members, like CartNoop.
 */
public class BackToCartEvent {
}

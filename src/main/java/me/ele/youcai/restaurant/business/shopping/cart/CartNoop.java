/*
 * Declares an empty class with no fields or methods in the cart package.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

public class CartNoop {
}

/*
 * Declares an empty public class with no fields or methods.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

public class EmptyRegistry {
}

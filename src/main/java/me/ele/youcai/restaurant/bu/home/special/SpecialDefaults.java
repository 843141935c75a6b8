/*
 * Declares an empty class with no fields or methods.
 */
package me.ele.youcai.restaurant.bu.home.special;

public class SpecialDefaults {
}

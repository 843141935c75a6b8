/*
 * Empty class with only a no-argument constructor, usable as an event that carries no data.
 */
package me.ele.youcai.restaurant.bu.brand.module;

public class VersionTooLowEvent {

    public VersionTooLowEvent() {
    }
}

/*
 * Contract for a view that displays one SpecialEntry, called by SpecialAreaLayout once per slot.
 */
package me.ele.youcai.restaurant.bu.home.special;

import me.ele.youcai.restaurant.model.SpecialEntry;

public interface SpecialEntryView {
    void setSpecialEntry(SpecialEntry entry);
}

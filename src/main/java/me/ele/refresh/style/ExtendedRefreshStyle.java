/*
 * Extends a refresh style with a hint string and a description string.
 */
package me.ele.refresh.style;

public interface ExtendedRefreshStyle extends RefreshStyle {

    String getHint();

    String getDescription();
}

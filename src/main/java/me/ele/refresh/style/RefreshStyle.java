/*
 * Describes a refresh style by its title, a color int and whether it is enabled.
 */
package me.ele.refresh.style;

import android.support.annotation.ColorInt;

public interface RefreshStyle {

    String getTitle();

    @ColorInt
    int getColor();

    boolean isEnabled();
}

package me.ele.noah;

import me.ele.needle.api.Needle;
import me.ele.noah.device.NaviBarItem;

/**
 * A Needle window of the Noah container: it also holds the web view that takes page events, and
 * the right item of its navigation bar.
 */
public interface NoahNeedle extends Needle {

    /** The container's web view, as the one page events are fired into. */
    EventfulWebView getHolder();

    /** Shows a right item on the navigation bar. */
    void setOptions(NaviBarItem options);

    /** Clears the navigation bar's right item. */
    void setEnabled(boolean enabled);
}

/*
 * Callback that receives a new scroll offset, given in whole pixels.
 */
package me.ele.yc.recyclerview;

public interface ScrollOffsetListener {
    void onOffsetChanged(int offset);
}

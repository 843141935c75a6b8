/*
 * Pairs a listener setter with the scroll hook; both carry the new and then the old left/top
 * offsets, in that order.
 */
package me.ele.nebula.adapter.popup;

/**
 * A web view that reports its scrolling to one listener.
 */
public interface ScrollableWebView {

    void setScrollChangeListener(FilterParams filterParams);

    void coreOnScrollChanged(int l, int t, int oldl, int oldt);

    interface FilterParams {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}

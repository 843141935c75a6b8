/*
 * Declares three setup hooks with no arguments or results, so any state they share lives in the
 * page.
 */
package me.ele.youcai.restaurant.base.callback;

/**
 * The steps a binding page runs once its binding and view model exist: views, data, listeners.
 */
public interface PageCallbacks {

    void initViews();

    void initData();

    void initListeners();
}

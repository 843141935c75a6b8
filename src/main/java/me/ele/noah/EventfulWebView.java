/*
 * Web view contract for pages that receive named events with an object or string payload, plus
 * loading-view control.
 */
package me.ele.noah;

import me.ele.needle.SuperNeedleWebView;

/**
 * The container's web view: page events can be fired into it, and it shows its own loading view.
 */
public interface EventfulWebView extends SuperNeedleWebView {

    void fireEvent(String eventType, Object obj);

    void fireEvent(String eventType, String data);

    void showLoadingView();

    void hideLoadingView();
}

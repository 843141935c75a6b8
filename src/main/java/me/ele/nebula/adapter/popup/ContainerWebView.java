/*
 * Narrows the listener of ScrollableWebView to its own ScrollListener type and bridges the
 * inherited FilterParams setter onto it by wrapping.
 */
package me.ele.nebula.adapter.popup;

/**
 * The container's scrollable web view; its scroll listener type is ScrollListener, and a
 * FilterParams listener is handed on as one.
 */
public interface ContainerWebView extends ScrollableWebView {

    void setScrollChangeListener(ScrollListener scrollListener);

    @Override
    default void setScrollChangeListener(final FilterParams filterParams) {
        // A null FilterParams passes null through, so implementations can treat null as clearing
        // the listener; otherwise each scroll event is forwarded with its four values unchanged.
        setScrollChangeListener(filterParams == null ? null : new ScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                filterParams.onScrollChanged(l, t, oldl, oldt);
            }
        });
    }

    interface ScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}

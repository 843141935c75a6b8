// Stand-in for the WindVane hybrid SDK: ids of the page events WVEventService sends.
package android.taobao.windvane.service;

public class WVEventId {
    public static final int PAGE_onPageStarted = 1001;
    public static final int PAGE_onPageFinished = 1002;
    public static final int PAGE_shouldOverrideUrlLoading = 1003;
    public static final int PAGE_onReceivedError = 1005;
}

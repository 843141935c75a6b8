// Stand-in for the WindVane hybrid SDK: listens to page events.
package android.taobao.windvane.service;

public interface WVEventListener {
    WVEventResult onEvent(int id, WVEventContext context, Object... params);
}

package me.ele.tracker;

public enum  TrackerType {

    DEBUG(-1),

    PAGE(1), //页面打开

    EVENT(2), //控件事件

    REQUEST(3), //网络请求

    FRAMEWORK(4),

    DEVICE_INFO(5), //系统,设备信息

    WEB_URL(6), //h5 url

    RESPONSE(7),

    ERROR(8),

    APPLIST(9); //app list

    /**
     * The type number is this code, not ordinal(); DEBUG alone is negative and no type uses 0.
     */
    private int code;

    TrackerType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

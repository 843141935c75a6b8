package me.ele.poll.lib.constants;

/**
 * 轮询常量值
 *
 */
public class PollConstants {
    //log tag
    public static final String TAG = "POLL";

    //polling default values
    public static final long DEFAULT_POLL_INTERVAL = 10 * 1000;//10s
    /**
     * PollManager and AlarmScheduler both clamp alarm intervals up to this value.
     */
    public static final long DEFAULT_ALARM_INTERVAL = 60 * 1000;//1min，AlarmScheduler的最小间隔就是1分钟

    //alarm action param
    public static final String EXTRA_POLL_INTERVAL = "ExtraPollInterval";

    //alarm
    public static final int ALARM_REQUEST_CODE = 18;

    //message handler msg
    public static final int HANDLER_WHAT_POLL = 19;
}

/*
 * Gathers the shared string tags, keys and default numbers used across the library.
 * DogeConfig.Builder takes its fallback values from here, and DogeController sizes its upload pool
 * from THREAD_POOL_SIZE.
 */
package me.ele.dogger.constant;

public class DogeConstants {
    public static final String TAG_BAT = "Bat";
    public static final String TAG_EXCEPTION = "Exception";
    public static final String TAG_TMOTION = "TMotion";
    public static final String TAG_TKEY = "TKey";
    public static final String TAG_TEDIT = "TEdit";
    public static final String TAG_MEM = "Mem";
    public static final String TAG_DOGE = "Doge";
    /**
     * DogeLogUtil passes this as the tag on every TrojanLogger call.
     */
    public static final String TAG_TROJAN = "Trojan";
    public static final String TAG_KLOG = "KLog";
    public static final String TAG_CLICK = "Click";

    public static final String TAG_HTTP = "Http";
    public static final String TAG_THTTP_REQ = "THttpReq";
    public static final String TAG_THTTP_RES = "THttpRes";

    public static final String TAG_ALIFE = "ALife";
    public static final String TAG_FLIFE = "FLife";
    public static final String TAG_DIALOG = "Dialog";
    public static final String TAG_NET = "Net";
    public static final String TAG_THREADS = "Threads";

    public static final String TASK_LIST_KEY = "doge_task_list";

    public static final String REQUEST_ID_HEADER = "X-Eleme-RequestID";

    /**
     * DogeConfig.Builder appends both collector URLs to every built whitelist whenever they are
     * missing.
     */
    public static final String DEFAULT_SKYNET_URL = "https://apm.collector.example/skynet";

    public static final String HTTPIZZA_SKYNET_URL = "http://alpha.collector.example/apm.collector_service/skynet";

    public static final int MAX_ITEM_COUNT = 10;

    public static final String UNIT_MB = "MB";

    public static final int BYTES_PER_KB = 1024;

    /**
     * Equals 1024 * 1024 = 1,048,576, and DogeConfig multiplies megabyte inputs by it.
     */
    public static final int BYTES_PER_MB = 1024 * 1024;

    public static final long DEFAULT_MEMORY_POLL_PERIOD = 30 * 1000;

    public static final long DEFAULT_CHECK_POLL_PERIOD = 5 * 60 * 1000;

    /**
     * A count of megabytes, not bytes; DogeConfig turns it into the 20,971,520-byte default file
     * limit.
     */
    public static final long DEFAULT_QUEUE_SIZE = 20;

    /**
     * Used as the log version by both DogeConfig and its Builder unless withLogVersion overrides
     * it.
     */
    public static final int DEFAULT_LOG_VERSION = 2;

    public static final long DEFAULT_RETRY_DELAY_MILLIS = 30 * 1000;

    /**
     * Fixed size of DogeController's upload pool, so at most five tasks or remark reports run at
     * once while the rest wait in the pool queue.
     */
    public static final int THREAD_POOL_SIZE = 5;
}

/*
 * Shared constants: the group/name separator, the 60,000 ms lifecycle timeout, the push index key,
 * the base URLs that ConfigSettings chooses between, and the status codes reported to listeners.
 */
package me.ele.config.crystal;

public class CrystalConstants {
    public static final String KEY_SEPARATOR = ":";
    public static final long DEFAULT_TIMEOUT_MS = 60 * 1000L;
    public static final String CONFIG_KEY = "crystal_config";
    public static final String CACHE_DIR_NAME = "/crystal";

    public static final java.lang.String TEST_BASE_URL =
            "https://config-test.example/min.crystal_push/";

    public static final java.lang.String PROD_BASE_URL =
            "https://config.example/";

    /**
     * LoadStatus
     */
    public static final class LoadStatus {
        /**
         * Passed through CrystalManager.notifyStatus to the callbacks that implement
         * ConfigCore.IntCallback.
         */
        public static final int STATUS_ERROR = -1;
        public static final int STATUS_OK = 0;
        public static final int STATUS_NOT_READY = 1;
        public static final int STATUS_FILE_MISSING = 2;
        public static final int STATUS_EMPTY = 3;



    }
}

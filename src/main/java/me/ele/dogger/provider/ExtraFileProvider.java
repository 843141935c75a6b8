package me.ele.dogger.provider;

import java.io.File;

/**
 * UploadChain's fallback when LogFiles finds nothing; it may return null.
 */
public interface ExtraFileProvider {

    /**
     * Subscriber should find log which you want to upload
     *
     * @param logType    log type
     * @param dateString date of the log
     * @return The target {@link File} which you want to upload
     */
    File findFile(String logType, String dateString);
}

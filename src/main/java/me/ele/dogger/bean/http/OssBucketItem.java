/*
 * Holds the bucket name and endpoint for uploads. isEmpty reports whether either one is missing.
 */
package me.ele.dogger.bean.http;

/**
 * The OSS bucket log files are uploaded to, and the endpoint that serves it.
 */
public class OssBucketItem {

    private String bucket;
    private String endPoint;

    public String getBucket() {
        return bucket;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public boolean isEmpty() {
        // Both values must be present and non-empty; a gap in either makes the whole item
        // unusable.
        return bucket == null || bucket.length() == 0 || endPoint == null || endPoint.length() == 0;
    }
}

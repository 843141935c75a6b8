/*
 * A result bean whose data is null when the answer carries none.
 */
package me.ele.dogger.bean.http;

/**
 * Answer of POST oss_config: the bucket assigned to this app.
 */
public class OssBucketBean extends ResultBean {

    private OssBucketItem data;

    public OssBucketItem getData() {
        return data;
    }
}

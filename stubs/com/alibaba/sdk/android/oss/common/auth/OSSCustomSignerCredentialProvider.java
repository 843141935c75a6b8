// Stand-in for the Aliyun OSS SDK (com.alibaba.sdk.android.oss): the app signs each request's canonical string itself (e.g. on its server).
package com.alibaba.sdk.android.oss.common.auth;

public abstract class OSSCustomSignerCredentialProvider {

    /**
     * Returns the Authorization header value for this string to sign, or null when it can't be signed.
     */
    public abstract String signContent(String content);
}

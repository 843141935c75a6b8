/*
 * InfoSource that holds an IAuthenticator together with key, status, data, error and retry fields.
 * No Java code here assigns any of these fields, so only the native methods give them values.
 */
package me.ele.paganini.ifaa;

import android.content.Context;

import com.ifaa.sdk.auth.IAuthenticator;

import me.ele.paganini.cache.CacheStore;
import me.ele.paganini.collector.InfoSource;

public class IfaaAuthProvider implements InfoSource {
    /**
     * A final field initialized with a literal is a compile-time constant, so Java reads of it are
     * inlined as "ifa" rather than loaded from the field.
     */
    private final String protocol = "ifa";
    private IAuthenticator authenticator;
    private String authKey;

    private int statusCode;
    private String authData;

    private int errorCode;
    private String authMessage;
    private int retryCount;

    private int maxRetries;

    @Override
    public native String toString();

    private native String a(Context context);

    @Override
    public native int a(Context context, CacheStore cacheStore);

    @Override
    public native String a();

    private native void b(Context context);

    public native String b();

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }

}

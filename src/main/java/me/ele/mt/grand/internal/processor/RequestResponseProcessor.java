/*
 * Hooks that rewrite an HTTP request before it is sent and its response afterwards, plus a
 * provider that hands out such hooks.
 */
package me.ele.mt.grand.internal.processor;

import okhttp3.Request;
import okhttp3.Response;

public interface RequestResponseProcessor {

    Request processRequest(Request request);

    Response processResponse(Response response);

    /**
     * ProcessorInterceptor asks this once per intercepted call.
     */
    public interface ProcessorProvider {
        RequestResponseProcessor getProcessor();
    }

}

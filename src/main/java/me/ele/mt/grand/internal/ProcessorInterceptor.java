/*
 * Plugs a request/response processor into an OkHttp client as an application interceptor.
 * install() adds at most one such interceptor per builder and returns the builder unchanged if one
 * is already there. For each call, intercept() takes a processor from the provider, rewrites the
 * request, proceeds down the chain, and passes the response back through that same processor.
 */
package me.ele.mt.grand.internal;

import java.io.IOException;

import me.ele.mt.grand.internal.processor.RequestResponseProcessor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ProcessorInterceptor implements Interceptor {

    public static OkHttpClient.Builder install(OkHttpClient.Builder b, RequestResponseProcessor.ProcessorProvider p) {
        for (Interceptor i : b.interceptors()) {
            if (i instanceof ProcessorInterceptor) {
                return b;
            }
        }
        return b.addInterceptor(new ProcessorInterceptor(p));
    }

    private final RequestResponseProcessor.ProcessorProvider processor;

    private ProcessorInterceptor(RequestResponseProcessor.ProcessorProvider processor) {
        this.processor = processor;

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Fetched per call, so the request and response hooks of one call share an instance.
        RequestResponseProcessor impl = processor.getProcessor();
        Request request = impl.processRequest(chain.request());
        Response response = chain.proceed(request);
        response = impl.processResponse(response);
        return response;
    }

}

/*
 * Routes calls made on a batch service proxy. Ordinary service methods are not sent; they are
 * recorded as SegmentMethodInfo entries in the shared BatchMethodInfo. A call to the batch method
 * sends every recorded segment as one HTTP request. The response is parsed into a list of
 * SegmentResponse objects, which BatchMethodInfo.createBatchResult merges into one result object.
 * This happens inline for SYNC calls and on the client's queue for ASYNC calls, and ASYNC outcomes
 * are reported to a BatchCallback.
 */
package retrofit.batch;

import android.support.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;

import retrofit.ExceptionCatchingRequestBody;
import retrofit.MethodInfo;
import retrofit.RestAdapter;
import retrofit.RestHandler;
import retrofit.RetrofitError;
import retrofit.Utils;

/**
 * A {@link java.lang.reflect.InvocationHandler} for batch request cases.
 */
public class BatchHandler extends RestHandler {

    /**
     * Shared by every call on this handler. It accumulates segments between batch calls and turns
     * responses into the result object.
     */
    BatchMethodInfo batchMethodInfo;

    public BatchHandler(Class<? extends IBatch> serviceInterface, RestAdapter restAdapter) {
        super(serviceInterface, restAdapter);
        // Reads the response class from the interface's IBatch type argument, so a malformed
        // interface fails here at construction.
        batchMethodInfo = new BatchMethodInfo(serviceInterface, converter);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws IllegalAccessException, InvocationTargetException {
        Object result = null;
        // Methods declared by Object, such as equals and toString, run on the handler itself.
        if (method.getDeclaringClass() == Object.class) {
            result = method.invoke(this, args);
        } else if (BatchUtils.isBatchMethod(method)) {
            // If a batch method, splice the declared sub-methods and execute them together
            MethodInfo batchMethodInfo = RestAdapter.getMethodInfo(methodDetailsCache, method);

            // The local batchMethodInfo is the batch method's own MethodInfo. createRequest still
            // takes the segments from the field of the same name.
            Request request = createRequest(batchMethodInfo, args);
            switch (batchMethodInfo.getExecutionType()) {
                case SYNC: {
                    return invokeSync(request);
                }
                case ASYNC: {
                    // For ASYNC the last argument is taken to be the BatchCallback, and the proxy
                    // call returns null at once.
                    invokeAsync(request, (BatchCallback) args[args.length - 1]);
                    break;
                }
                default: {
                    throw new IllegalStateException("Unknown response type: " + batchMethodInfo.getExecutionType());
                }
            }
        } else {
            // Any other method is only recorded. No request is made, and the proxy call returns
            // null.
            SegmentMethodInfo batchSplitMethodInfo = new SegmentMethodInfo(method, args);
            this.batchMethodInfo.add(batchSplitMethodInfo);
        }
        return result;
    }

    /**
     * callStart runs before the call is queued, and callFinish runs after either outcome, so each
     * start is matched by exactly one finish.
     */
    protected void invokeAsync(Request request, final BatchCallback callback) {
        callStart(callback);
        Call call = client.newCall(request);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException exception) {
                callFailure(callback, RetrofitError.networkFailure(request.urlString(), exception));
                callFinish(callback);
            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) {
                try {
                    // A BatchError from merging goes to batchFailure, while HTTP, network or parse
                    // failures wrapped as RetrofitError go to the ordinary failure path.
                    callResponse(callback, batchMethodInfo.createBatchResult(createResult(response)), response);
                } catch (BatchError batchError) {
                    callBatchFailure(callback, batchError);
                } catch (RetrofitError httpError) {
                    callFailure(callback, httpError);
                }
                callFinish(callback);
            }
        });
    }

    /**
     * Delivers the batch error through callbackExecutor rather than directly on the thread that
     * received the response.
     */
    final void callBatchFailure(final BatchCallback cb, final BatchError e) {
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                cb.batchFailure(e);
            }
        });
    }

    /**
     * A BatchError passes through unchanged, while network and HTTP errors go through handleError
     * before being thrown.
     */
    private Object invokeSync(Request request) {
        try {
            com.squareup.okhttp.Response response = client.newCall(request).execute();
            return batchMethodInfo.createBatchResult(createResult(response));
        } catch (IOException e) {
            throw handleError(RetrofitError.networkFailure(request.urlString(), e));
        } catch (BatchError e) {
            throw e;
        } catch (RetrofitError e) {
            throw handleError(e);
        }
    }

    /**
     * Convert an HTTP response into the list of segment responses.
     *
     * @throws RetrofitError if any error occurs while reading or parsing the
     *                       HTTP response.
     */
    @Nullable
    protected List<SegmentResponse> createResult(com.squareup.okhttp.Response response) {
        // Normalizes failures: RetrofitError passes through, read failures become network errors,
        // and anything else becomes an unexpected error tied to this response.
        try {
            return parseResult(response);
        } catch (RetrofitError e) {
            throw e;
        } catch (IOException e) {
            throw RetrofitError.networkError(response, e);
        } catch (Throwable e) {
            throw RetrofitError.unexpectedError(response, e);
        }
    }

    /**
     * Parse an HTTP response body.
     *
     * @throws RetrofitError if any error occurs while parsing the response body.
     * @throws IOException   if reading the response body fails.
     */
    @Nullable
    protected List<SegmentResponse> parseResult(com.squareup.okhttp.Response response)
            throws IOException, RetrofitError {
        Type responseType = new TypeToken<List<SegmentResponse>>() {
        }.getType();

        int statusCode = response.code();

        // Any status outside 200–299, such as 404, fails the whole batch before the segment list
        // is parsed, and the error carries the raw body bytes.
        if (statusCode < 200 || statusCode >= 300) {
            byte[] bodyBytes = Utils.readBodyToBytesIfNecessary(response);
            throw RetrofitError.httpError(bodyBytes, converter, responseType);
        }

        ResponseBody raw = response.body();
        // A missing body gives null, which createBatchResult treats as having no segment results.
        if (raw == null) {
            return null;
        }

        // The wrapper records an exception raised while reading the stream. If one was recorded,
        // it is rethrown instead of the converter's error, so a read failure is not reported as a
        // parse failure.
        ExceptionCatchingRequestBody catching = new ExceptionCatchingRequestBody(raw);
        try {
            return (List<SegmentResponse>) converter.fromBody(catching, responseType);
        } catch (Exception e) {
            if (catching.threwException()) {
                throw catching.getThrownException();
            }

            throw e;
        }
    }

    @Override
    protected Request createRequest(MethodInfo methodInfo, Object[] args) {
        // The outer request targets the endpoint URL. Its body is built from every segment
        // recorded so far, in insertion order.
        String serverUrl = endpoint.url();
        BatchRequestBuilder requestBuilder =
                new BatchRequestBuilder(serverUrl, methodInfo, converter);

        requestBuilder.setArguments(batchMethodInfo.segmentMethodInfos, args);

        return requestBuilder.build();
    }
}
